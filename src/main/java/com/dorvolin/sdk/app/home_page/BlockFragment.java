/*
 * Shows a fixed blocking screen whose back-to-game text finishes the hosting activity. It
 * implements MvpView but starts no task of its own, so every model callback is empty except
 * onModelFail, which shows a network-error toast.
 */
package com.dorvolin.sdk.app.home_page;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.util.ResourceUtil;

public class BlockFragment extends Fragment implements MvpView {

    private View mContentView;

    //返回游戏
    TextView back_to_game_tv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and view ID are looked up by name through ResourceUtil rather than through R
        // constants.
        this.mContentView = inflater.inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "min77_app_fragment_block_layout"), container, false);
        back_to_game_tv = (TextView)mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "back_to_game_tv"));
        back_to_game_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back_to_game_tv.setPressed(true);
                // finish closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
        return this.mContentView;
    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    @Override
    public void detachView() {

    }

    @Override
    public void onModelSuccess(BaseResponse response) {

    }

    @Override
    public void onModelSuccesses(BaseResponse response, String msg) {

    }

    @Override
    public void onModelFail( Error error) {

        // A detached fragment makes getActivity return null; the catch swallows that, and no toast
        // is shown.
        try {
            Toast.makeText(getActivity().getApplicationContext(),"网络请求出错",Toast.LENGTH_SHORT).show();
        }catch (Exception e)
        {

        }

    }

    @Override
    public void cancelTask(int requestCode) {

    }
}
