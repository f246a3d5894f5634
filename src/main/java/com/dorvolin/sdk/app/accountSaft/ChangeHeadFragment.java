/*
 * Lets the user pick one of nine preset avatars and save the choice to the account. onCreateView
 * inflates the layout, shows the marker for the avatar path stored under "headimg" in the
 * "AccountInfo" preferences, sizes every tile and attaches a listener to each clickable view. The
 * SelectIcon listeners write selectedIcon and toggle the iconNChoosen markers, and
 * SaveHeadListener sends selectedIcon to the server through a ChangeHeadTask. The reply is handled
 * in onModelSuccesses or onModelFail. After a successful save the fragment removes itself and
 * notifies the HeadChangeCallback given to its constructor.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.ChangeHeadResponse;
import com.dorvolin.sdk.app.task.RequestTaskApi;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.util.DensityUtil;
import com.dorvolin.sdk.util.Logger;
import com.dorvolin.sdk.util.ResourceUtil;

public class ChangeHeadFragment extends Fragment implements MvpView {

    private RelativeLayout icon1Layout;
    private RelativeLayout icon2Layout;
    private RelativeLayout icon3Layout;
    private RelativeLayout icon4Layout;
    private RelativeLayout icon5Layout;
    private RelativeLayout icon6Layout;
    private RelativeLayout icon7Layout;
    private RelativeLayout icon8Layout;
    private RelativeLayout icon9Layout;
    private TextView backToGameText;
    private LinearLayout backLayout;
    private ImageView icon1Button;
    private ImageView icon2Button;
    private ImageView icon3Button;
    private ImageView icon4Button;
    private ImageView icon5Button;
    private ImageView icon6Button;
    private ImageView icon7Button;
    private ImageView icon8Button;
    private ImageView icon9Button;
    /**
     * Selection markers, one per tile. They are package-private because the SelectIcon listeners
     * show one marker and hide the others directly.
     */
    ImageView icon1Choosen;
    ImageView icon2Choosen;
    ImageView icon3Choosen;
    ImageView icon4Choosen;
    ImageView icon5Choosen;
    ImageView icon6Choosen;
    ImageView icon7Choosen;
    ImageView icon8Choosen;
    ImageView icon9Choosen;
    /**
     * SaveHeadListener replaces this with a new ChangeHeadTask on every save click.
     */
    RequestTaskApi presenter;
    /**
     * Holds a digit from "1" to "9" naming the chosen preset. SaveHeadListener turns it into the
     * path "default_head_img/iconN.jpg". onCreateView sets it from saved preferences, and each
     * SelectIcon listener overwrites it.
     */
    String selectedIcon;
    private TextView commitText;
    private LinearLayout certificationLayout;
    private View rootView;
    /**
     * Notified after a successful save. Only the one-argument constructor sets it.
     */
    private HeadChangeCallback headChangeListener;

    public ChangeHeadFragment() {
    }

    public ChangeHeadFragment(HeadChangeCallback headChangeCallback) {
        this.headChangeListener = headChangeCallback;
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
    public void cancelTask(int taskCode) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout and view ids are looked up by name through ResourceUtil at run time, so every
        // name string below must match a resource in this layout.
        this.rootView = inflater.inflate(ResourceUtil.getLayoutId(this.getActivity(), "min77_app_fragment_account_chang_head"), container, false);
        this.backToGameText = (TextView) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "back_to_game_tv"));
        this.backToGameText.setOnClickListener(new CloseClickListener(this));
        this.icon1Choosen = (ImageView) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "icon1_choosen"));
        this.icon2Choosen = (ImageView) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "icon2_choosen"));
        this.icon3Choosen = (ImageView) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "icon3_choosen"));
        this.icon4Choosen = (ImageView) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "icon4_choosen"));
        this.icon5Choosen = (ImageView) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "icon5_choosen"));
        this.icon6Choosen = (ImageView) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "icon6_choosen"));
        this.icon7Choosen = (ImageView) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "icon7_choosen"));
        this.icon8Choosen = (ImageView) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "icon8_choosen"));
        this.icon9Choosen = (ImageView) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "icon9_choosen"));
        // Reads the saved avatar path. A missing value comes back as the empty string, and the
        // next check treats that the same as icon1.
        String headImg = this.getActivity().getSharedPreferences("AccountInfo", Context.MODE_PRIVATE).getString("headimg", "");
        // Maps the saved path to its digit and shows that tile's marker; for example,
        // "default_head_img/icon3.jpg" gives selectedIcon "3". A path outside the nine presets
        // matches no branch, so this code leaves selectedIcon unset and makes no marker visible.
        if (headImg.isEmpty() || headImg.equals("default_head_img/icon1.jpg")) {
            this.selectedIcon = "1";
            this.icon1Choosen.setVisibility(View.VISIBLE);
        }else if (headImg.equals("default_head_img/icon2.jpg")){
            this.selectedIcon = "2";
            this.icon2Choosen.setVisibility(View.VISIBLE);
        }else if (headImg.equals("default_head_img/icon3.jpg")){
            this.selectedIcon = "3";
            this.icon3Choosen.setVisibility(View.VISIBLE);
        }else if (headImg.equals("default_head_img/icon4.jpg")){
            this.selectedIcon = "4";
            this.icon4Choosen.setVisibility(View.VISIBLE);
        }else if (headImg.equals("default_head_img/icon5.jpg")){
            this.selectedIcon = "5";
            this.icon5Choosen.setVisibility(View.VISIBLE);
        }else if (headImg.equals("default_head_img/icon6.jpg")){
            this.selectedIcon = "6";
            this.icon6Choosen.setVisibility(View.VISIBLE);
        }else if (headImg.equals("default_head_img/icon7.jpg")){
            this.selectedIcon = "7";
            this.icon7Choosen.setVisibility(View.VISIBLE);
        }else if (headImg.equals("default_head_img/icon8.jpg")){
            this.selectedIcon = "8";
            this.icon8Choosen.setVisibility(View.VISIBLE);
        }else if (headImg.equals("default_head_img/icon9.jpg")){
            this.selectedIcon = "9";
            this.icon9Choosen.setVisibility(View.VISIBLE);
        }
        // Usable width is the screen width in pixels minus 40dp, and each tile's height is a third
        // of it. For example, on a 1080px-wide screen where 40dp converts to 120px, this gives
        // 960, so every tile is 320px high.
        int viewWidth = this.getActivity().getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(this.getActivity(), 40.0f);
        this.icon1Layout = (RelativeLayout) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "icon1_rl"));
        // The cast requires the tile's parent in the layout to be a LinearLayout; any other parent
        // type throws ClassCastException here.
        LinearLayout.LayoutParams icon1Params = (LinearLayout.LayoutParams) this.icon1Layout.getLayoutParams();
        icon1Params.height = viewWidth / 3;
        this.icon1Layout.setLayoutParams(icon1Params);
        this.icon1Button = (ImageView) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "icon1"));
        // Each tile image gets its own listener class, which records that tile's digit and moves
        // the marker to it.
        this.icon1Button.setOnClickListener(new SelectIcon1Listener(this));
        this.icon2Layout = (RelativeLayout) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "icon2_rl"));
        LinearLayout.LayoutParams icon2Params = (LinearLayout.LayoutParams) this.icon2Layout.getLayoutParams();
        icon2Params.height = viewWidth / 3;
        this.icon2Layout.setLayoutParams(icon2Params);
        this.icon2Button = (ImageView) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "icon2"));
        this.icon2Button.setOnClickListener(new SelectIcon2Listener(this));
        this.icon3Layout = (RelativeLayout) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "icon3_rl"));
        LinearLayout.LayoutParams icon3Params = (LinearLayout.LayoutParams) this.icon3Layout.getLayoutParams();
        icon3Params.height = viewWidth / 3;
        this.icon3Layout.setLayoutParams(icon3Params);
        this.icon3Button = (ImageView) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "icon3"));
        this.icon3Button.setOnClickListener(new SelectIcon3Listener(this));
        this.icon4Layout = (RelativeLayout) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "icon4_rl"));
        LinearLayout.LayoutParams icon4Params = (LinearLayout.LayoutParams) this.icon4Layout.getLayoutParams();
        icon4Params.height = viewWidth / 3;
        this.icon4Layout.setLayoutParams(icon4Params);
        this.icon4Button = (ImageView) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "icon4"));
        this.icon4Button.setOnClickListener(new SelectIcon4Listener(this));
        this.icon5Layout = (RelativeLayout) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "icon5_rl"));
        LinearLayout.LayoutParams icon5Params = (LinearLayout.LayoutParams) this.icon5Layout.getLayoutParams();
        icon5Params.height = viewWidth / 3;
        this.icon5Layout.setLayoutParams(icon5Params);
        this.icon5Button = (ImageView) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "icon5"));
        this.icon5Button.setOnClickListener(new SelectIcon5Listener(this));
        this.icon6Layout = (RelativeLayout) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "icon6_rl"));
        LinearLayout.LayoutParams icon6Params = (LinearLayout.LayoutParams) this.icon6Layout.getLayoutParams();
        icon6Params.height = viewWidth / 3;
        this.icon6Layout.setLayoutParams(icon6Params);
        this.icon6Button = (ImageView) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "icon6"));
        this.icon6Button.setOnClickListener(new SelectIcon6Listener(this));
        this.icon7Layout = (RelativeLayout) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "icon7_rl"));
        LinearLayout.LayoutParams icon7Params = (LinearLayout.LayoutParams) this.icon7Layout.getLayoutParams();
        icon7Params.height = viewWidth / 3;
        this.icon7Layout.setLayoutParams(icon7Params);
        this.icon7Button = (ImageView) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "icon7"));
        this.icon7Button.setOnClickListener(new SelectIcon7Listener(this));
        this.icon8Layout = (RelativeLayout) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "icon8_rl"));
        LinearLayout.LayoutParams icon8Params = (LinearLayout.LayoutParams) this.icon8Layout.getLayoutParams();
        icon8Params.height = viewWidth / 3;
        this.icon8Layout.setLayoutParams(icon8Params);
        this.icon8Button = (ImageView) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "icon8"));
        this.icon8Button.setOnClickListener(new SelectIcon8Listener(this));
        this.icon9Layout = (RelativeLayout) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "icon9_rl"));
        LinearLayout.LayoutParams icon9Params = (LinearLayout.LayoutParams) this.icon9Layout.getLayoutParams();
        icon9Params.height = viewWidth / 3;
        this.icon9Layout.setLayoutParams(icon9Params);
        this.icon9Button = (ImageView) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "icon9"));
        this.icon9Button.setOnClickListener(new SelectIcon9Listener(this));
        // The commit text starts the save request using whatever selectedIcon holds at the moment
        // of the click.
        this.commitText = (TextView) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "commit_tv"));
        this.commitText.setOnClickListener(new SaveHeadListener(this));
        // back_llt only removes this fragment, whereas back_to_game_tv above finishes the whole
        // activity.
        this.backLayout = (LinearLayout) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "back_llt"));
        this.backLayout.setOnClickListener(new CloseFragmentListener(this));
        this.certificationLayout = (LinearLayout) this.rootView.findViewById(ResourceUtil.getId(this.getActivity(), "account_certification_ll"));
        this.certificationLayout.setOnClickListener(new ChangeHeadNoopListener(this));
        return this.rootView;
    }

    @Override
    public void onModelSuccess(BaseResponse response) {

    }

    /**
     * Only replies tagged "ChangeHeadResponseData" are acted on; other types are ignored. A state
     * of "1" counts as success: the fragment is removed first, then a fixed toast is shown and the
     * callback runs. Any other state shows the server's message and keeps the fragment open, so
     * the user can choose again.
     */
    @Override
    public void onModelSuccesses(BaseResponse response, String type) {
        try {
            if (type.equals("ChangeHeadResponseData")) {
                ChangeHeadResponse fmr = (ChangeHeadResponse) response;
                if (fmr.getState().equals("1")) {
                    this.getFragmentManager().beginTransaction().remove(this).commit();
                    Toast.makeText(this.getActivity(), "\u4fee\u6539\u6210\u529f", Toast.LENGTH_SHORT).show();
                    this.headChangeListener.onChangeHead();
                } else {
                    Toast.makeText(this.getActivity(), fmr.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Any exception while handling the reply, such as a failed cast or a null state, is
            // caught and only logged with a fixed tag. In that case the user sees no message.
            Logger.log("AccountChangeHeadFragment");
        }
    }

    @Override
    public void onModelFail(Error error) {
        try {
            Toast.makeText(this.getActivity(), "\u7f51\u7edc\u8bf7\u6c42\u51fa\u9519", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Logger.log("AccountSafeUnboundFragment");
        }
    }
}
