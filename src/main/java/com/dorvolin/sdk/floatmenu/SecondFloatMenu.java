/*
 * Shows the second-level float bar as its own 275 by 40 dp window in place of the view it is
 * given. showSecondFloat removes that view, inflates the bar, starts a notice check and adds the
 * bar, then wires its icons to listener classes that hold this object. The notice reply arrives in
 * onModelSuccesses, which resizes and restyles the top button. floatView and windowManager are
 * static, so the listeners and the static hide and dismiss methods act on the bar shown last.
 */
package com.dorvolin.sdk.floatmenu;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvolin.sdk.app.home_page.GameNoticeWebviewActivity;
import com.dorvolin.sdk.app.request.CheckUserGameNoticeRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.TypeResponse;
import com.dorvolin.sdk.app.task.CheckUserGameNoticeTask;
import com.dorvolin.sdk.app.task.RequestTaskApi;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.callback.CheckGameNoticeCallback;
import com.dorvolin.sdk.util.DensityUtil;
import com.dorvolin.sdk.util.Logger;
import com.dorvolin.sdk.util.ResourceUtil;

/**
 * Implements MvpView for the notice task's reply and CheckGameNoticeCallback for onCheck; the
 * remaining interface methods are empty, and isViewAttached returns false.
 */
public class SecondFloatMenu extends FloatWindowBase implements MvpView, CheckGameNoticeCallback {
    public SecondFloatMenu(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaced by the params built in showSecondFloat; SecondMenuOpenFloatListener passes it to
     * FloatMenu, which takes its x and y.
     */
    WindowManager.LayoutParams windowParams;
    Activity activity;
    private ImageView floatIcon;
    private ImageView floatSevenIcon;
    private ImageView accountIcon;
    private ImageView customerServiceIcon;
    private ImageView giftIcon;
    /**
     * Holds the passed-in view until it is removed, then the inflated bar; static so the listeners
     * and static removers can reach it.
     */
    static View floatView;
    static WindowManager windowManager;
    private LinearLayout secondBottomLayout;
    private RequestTaskApi noticeRequest;
    private ImageView topButton;
    private ImageView lingIcon;


    /**
     * Removes the bar; a null windowManager or a bar that is not attached throws, and the throw is
     * dropped.
     */
    public static void hideSecondFloat() {
        try {
            windowManager.removeView(floatView);
        } catch (Exception e) {

        }
    }

    /**
     * Same removal as hideSecondFloat.
     */
    public static void dismissSecondFloat() {
        try {
            windowManager.removeView(floatView);
        } catch (Exception e) {

        }
    }

    /**
     * v is the view the bar replaces, and p gives only the position. Every step up to addView sits
     * in one try, and a failure is only logged; the listener wiring after it runs either way, on
     * whatever views were found.
     */
    public void showSecondFloat(View v, WindowManager w, WindowManager.LayoutParams p) {
        try {
            // Registers this bar with GameNoticeWebviewActivity; onCheck reruns the same notice
            // request.
            GameNoticeWebviewActivity.GameNoticeWebviewOnClinet2(this);
            floatView = v;
            windowParams = p;
            windowManager = w;
            // A null v skips removal, and the bar is still added. The throw for a v no longer
            // attached is dropped as in hideSecondFloat, so the lookups below still run.
            if (floatView != null) {
                try {
                    windowManager.removeView(floatView);
                } catch (Exception e) {

                }
            }
            // Inflated without a parent because it is added as its own window below.
            floatView = activity.getLayoutInflater().inflate(ResourceUtil.getLayoutId(activity, "min77_second_folat_layout"), null);
            floatIcon = floatView.findViewById(ResourceUtil.getId(activity, "float_ib"));
            floatSevenIcon = floatView.findViewById(ResourceUtil.getId(activity, "float_seven"));
            secondBottomLayout = floatView.findViewById(ResourceUtil.getId(activity, "second_float_b_an"));
            EditText textOldPasswordEdit = floatView.findViewById(ResourceUtil.getId(activity, "text_old_password"));
            accountIcon = floatView.findViewById(ResourceUtil.getId(activity, "second_float_account"));
            customerServiceIcon = floatView.findViewById(ResourceUtil.getId(activity, "second_float_customer_service"));
            giftIcon = floatView.findViewById(ResourceUtil.getId(activity, "second_float_gift"));
            topButton = floatView.findViewById(ResourceUtil.getId(activity, "second_float_top_tb"));
            lingIcon = floatView.findViewById(ResourceUtil.getId(activity, "second_float_ling_iv"));

            // 第二级悬浮窗正常触发时，需要先请求检测用户游戏信息，判断是否有公告
            CheckUserGameNoticeRequest checkUserGameNoticeRequest = new CheckUserGameNoticeRequest(activity);
            // The reply is handled by onModelSuccesses under the CheckUserGameNoticeResponseData
            // key.
            noticeRequest = new CheckUserGameNoticeTask(this, checkUserGameNoticeRequest);
            noticeRequest.start();

            // Fixed 275 by 40 dp size converted to pixels; x and y come from p.
            int widthPixels = DensityUtil.dip2px(activity,275.0f);
            int heightPixels = DensityUtil.dip2px(activity,40.0f);
            windowParams = createLayoutParams(activity, widthPixels, heightPixels, windowParams.x, windowParams.y, 0);
            windowManager.addView(floatView, windowParams);
        } catch (Exception e) {
            Logger.error("FloatToCrashFrom:MenuView");
        }

        // Each listener is a separate class holding this object; they read the static floatView
        // and windowManager and this object's activity and windowParams.
        secondBottomLayout.setOnClickListener(new SecondMenuCloseListener(this));
        accountIcon.setOnClickListener(new SecondMenuOpenFloatListener(this));
        customerServiceIcon.setOnClickListener(new OpenCustomerServiceListener(this));
        giftIcon.setOnClickListener(new OpenGiftBagListener(this));
        topButton.setOnClickListener(new OpenGameNoticeWebviewListener(this));
        lingIcon.setOnClickListener(new OpenAppUrlListener(this));
        floatIcon.setOnTouchListener(new SecondMenuTouchListener(this));
    }

    @Override
    public void onModelSuccess(BaseResponse obj) {

    }

    @Override
    public void onModelFail(Error e) {

    }

    @Override
    public void onModelSuccesses(BaseResponse response, String showView) {
        try {
            // Only the notice reply is handled, by the same rule as FloatMenu: state "1" with type
            // "yes" picks top_tb_new at 34 by 41 dp with a 7 dp margin, and anything else gets
            // top_tb at 28 by 34 dp with a 10 dp margin.
            if (showView.equals("CheckUserGameNoticeResponseData")) {
                TypeResponse result = (TypeResponse) response;
                if (result.getState().equals("1")) {
                    if (result.getType().equals("yes")) {
                        topButton.setBackgroundResource(ResourceUtil.getDrawableId(activity, "top_tb_new"));
                        // The cast needs topButton's parent to be a LinearLayout; otherwise it
                        // throws and the catch drops it.
                        LinearLayout.LayoutParams topButtonLayout= (LinearLayout.LayoutParams) topButton.getLayoutParams();
                        topButtonLayout.width = DensityUtil.dip2px(activity,34);
                        topButtonLayout.height = DensityUtil.dip2px(activity,41);
                        topButtonLayout.setMargins(DensityUtil.dip2px(activity,7), 0, 0, 0);
                        topButton.setLayoutParams(topButtonLayout);
                    } else {

                        topButton.setBackgroundResource(ResourceUtil.getDrawableId(activity, "top_tb"));
                        LinearLayout.LayoutParams topButtonLayout= (LinearLayout.LayoutParams) topButton.getLayoutParams();
                        topButtonLayout.width = DensityUtil.dip2px(activity,28);
                        topButtonLayout.height = DensityUtil.dip2px(activity,34);
                        topButtonLayout.setMargins(DensityUtil.dip2px(activity,10), 0, 0, 0);
                        topButton.setLayoutParams(topButtonLayout);

                    }
                } else {
                    topButton.setBackgroundResource(ResourceUtil.getDrawableId(activity, "top_tb"));
                    LinearLayout.LayoutParams topButtonLayout= (LinearLayout.LayoutParams) topButton.getLayoutParams();
                    topButtonLayout.width = DensityUtil.dip2px(activity,28);
                    topButtonLayout.height = DensityUtil.dip2px(activity,34);
                    topButtonLayout.setMargins(DensityUtil.dip2px(activity,10), 0, 0, 0);
                    topButton.setLayoutParams(topButtonLayout);
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void attachView(View rootView) {
    }

    @Override
    public void detachView() {
    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    @Override
    public void onCheck() {
        CheckUserGameNoticeRequest checkUserGameNoticeRequest = new CheckUserGameNoticeRequest(activity);
        noticeRequest = new CheckUserGameNoticeTask(this, checkUserGameNoticeRequest);
        noticeRequest.start();
    }

    @Override
    public void cancelTask(int requestCode) {
    }

}
