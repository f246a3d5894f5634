/*
 * Shows the signed-in account's summary screen. Creating the view starts an AccountTask with a
 * UserInfoRequest built from AppConfig.token, and the task reports back through the MvpView
 * callbacks. onModelSuccess fills in the user name, safety level and head image, then caches the
 * profile fields in the AccountInfo preferences; onModelFail shows a toast instead. Row clicks
 * hand navigation to static MainActivity methods, and the back row finishes the host activity.
 * onChangeHead and onChange rerun the same request, so the screen refreshes after head or account
 * changes made on other screens.
 */
package com.dorvolin.sdk.app.home_page;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvolin.sdk.app.accountSaft.AccountChangeCallback;
import com.dorvolin.sdk.app.accountSaft.AccountSafeFragment;
import com.dorvolin.sdk.app.accountSaft.HeadChangeCallback;
import com.dorvolin.sdk.app.request.UserInfoRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.UserInfoResponse;
import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.app.task.AccountTask;
import com.dorvolin.sdk.app.task.RequestTaskApi;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.utils.image.ImageLoaderHelper;
import com.dorvolin.sdk.util.ResourceUtil;

public class AccountFragment extends Fragment implements HeadChangeCallback,AccountChangeCallback,MvpView{

    private FragmentManager fm;
    private View mContentView;
    private TextView user_id_tv;
    private TextView phone;
    private ImageView headimg;

    private AccountSafeFragment mAccountSaftUnboundFragment;

    private LinearLayout user_info_ll;
    private LinearLayout account_safe_ll;
    private LinearLayout pay_record_ll;
    private LinearLayout real_name_ll;
    private LinearLayout service_qq_ll;

    private TextView mSearchView;
    private TextView mQRCodeView;
    private TextView mCategoryView;
    private ListView mListView;
    private ImageView mLoadingView;
    private ImageLoaderHelper mImageLoaderManager;
    /**
     * Holds the most recent AccountTask; each refresh replaces it, and nothing here cancels the
     * earlier one.
     */
    private RequestTaskApi mAccountModel;
    private static final int REQUEST_QRCODE = 1;

    //返回游戏
    TextView back_to_game_tv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The loader is a shared instance obtained with the application context.
        mImageLoaderManager = ImageLoaderHelper.getInstance(getActivity().getApplicationContext());
        // The request starts before the layout is inflated; the view fields that onModelSuccess
        // writes are assigned further down in this method.
        UserInfoRequest request = new UserInfoRequest(getActivity().getApplicationContext(), AppConfig.token);
        mAccountModel = new AccountTask(this,request);
        mAccountModel.start();

        // The layout and each view ID are resolved by name through ResourceUtil; attachToRoot is
        // false because the fragment returns the view for the framework to add.
        this.mContentView = inflater.inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "min77_app_fragment_account_layout"), container, false);

        user_id_tv = (TextView)mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),"user_id_tv"));
        phone = (TextView)mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),"phone"));
        headimg = (ImageView)mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),"headimg"));

        user_info_ll = (LinearLayout)mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),"user_info_ll"));
        // Each row click calls a static MainActivity method to open its screen; this fragment
        // keeps no reference to the screens it opens.
        user_info_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.createUserInfoFragment();
            }
        });

        account_safe_ll = (LinearLayout)mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),"account_safe_ll"));
        account_safe_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.createAccountSaftUnboundFragment();
            }
        });


        pay_record_ll = (LinearLayout)mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),"pay_record_ll"));
        pay_record_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.createAccountPayLogFragment();
            }
        });

        real_name_ll = (LinearLayout)mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),"real_name_ll"));
        real_name_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.createAccountCertificationFragment();
            }
        });

        service_qq_ll = (LinearLayout)mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),"service_qq_ll"));
        service_qq_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.createQQCertificationFragment();
            }
        });

        back_to_game_tv = (TextView)mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "back_to_game_tv"));
        back_to_game_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pressed state gives visual feedback before finish closes the whole hosting
                // activity, not just this fragment.
                back_to_game_tv.setPressed(true);
                getActivity().finish();
            }
        });
        return this.mContentView;
    }

    /**
     * Rebuilds the request from the current AppConfig.token, so a token changed since creation is
     * used; onChange below does the same after account changes.
     */
    @Override // 通知刷新账号信息
    public void onChangeHead() {
        UserInfoRequest request = new UserInfoRequest(getActivity().getApplicationContext(), AppConfig.token);
        mAccountModel = new AccountTask(this,request);
        mAccountModel.start();
    }

    @Override // 通知刷新账号信息
    public void onChange() {
        UserInfoRequest request = new UserInfoRequest(getActivity().getApplicationContext(), AppConfig.token);
        mAccountModel = new AccountTask(this,request);
        mAccountModel.start();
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
        try
        {
            // The cast assumes the task delivers a UserInfoResponse. A wrong type, or getActivity
            // returning null after detach, throws, and the catch below skips the rest of the
            // update, including the preference writes.
            UserInfoResponse data = (UserInfoResponse)response;

            user_id_tv.setText(data.getUsername());
            String level = data.getLevel();
            // Text is set before the level check, so a null level shows "null" here and takes the
            // last color.
            phone.setText("   安全级别  "+level);
            // Constant-first equals keeps a null level from throwing. 低 (low) and 中 (medium) pick
            // the first two opaque ARGB colors; any other value falls through to the last one.
            if("低".equals(level)){
                phone.setTextColor(0xFFFB3838);
            }
            else if("中".equals(level)){
                phone.setTextColor(0xFFFCD259);
            }
            else {
                phone.setTextColor(0xFF9BD91B);
            }

            // bucket_url is read from the SysInfo preferences, which this fragment only reads and
            // never writes.
            SharedPreferences sharedPreferences = getActivity().getApplicationContext().getSharedPreferences("SysInfo", Context.MODE_PRIVATE);
            String headUrl = "";
            // URL is bucket_url + path + a circular-crop query of radius 100. For example, prefix
            // "B/" and head "h.jpg" give "B/h.jpg?x-oss-process=image/circle,r_100". An empty or
            // missing head uses the default icon, and a missing bucket_url leaves the prefix empty.
            if(data.getHeadImg() == null || data.getHeadImg().isEmpty()){
                headUrl = sharedPreferences.getString("bucket_url","") + "default_head_img/icon1.jpg" + "?x-oss-process=image/circle,r_100";
            }
            else {
                headUrl = sharedPreferences.getString("bucket_url","")+data.getHeadImg() + "?x-oss-process=image/circle,r_100";
            }

            mImageLoaderManager.display(headimg,headUrl);


            // Profile fields are cached only after the views are set; headimg stores the raw path,
            // without the bucket prefix or crop query used for display.
            SharedPreferences accountInfo = getActivity().getApplicationContext().getSharedPreferences("AccountInfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = accountInfo.edit();
            editor.putString("username", data.getUsername());
            editor.putString("headimg",data.getHeadImg());
            editor.putString("qq",data.getQq());
            editor.putString("weixin",data.getWeixin());
            editor.putString("email",data.getEmail());
            editor.putString("name",data.getName());
            editor.putString("idcard",data.getIdCard());
            editor.putString("phone",data.getPhone());
            editor.putString("level",data.getLevel());
            // commit writes synchronously on the calling thread; a null value from the response
            // removes its key rather than storing null.
            editor.commit();


        }catch (Exception e)
        {

        }

    }

    /**
     * Tagged results are ignored by this fragment.
     */
    @Override
    public void onModelSuccesses(BaseResponse response, String msg) {
    }

    @Override
    public void onModelFail( Error error) {

        // Uses the application context; if the fragment is detached, getActivity is null, the
        // exception is caught and no toast appears. The text reads "network request error".
        try {
            Toast.makeText(getActivity().getApplicationContext(),"网络请求出错",Toast.LENGTH_SHORT).show();
        }catch (Exception e)
        {

        }

    }

    /**
     * Cancellation requests are ignored.
     */
    @Override
    public void cancelTask(int requestCode) {

    }
}
