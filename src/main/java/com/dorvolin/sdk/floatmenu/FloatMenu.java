/*
 * Builds the full float panel as its own window over the host activity: one inflated view holding
 * an account page, a change-password page and a bind-phone page, switched by visibility. showFloat
 * looks up the views, wires the panel's buttons to small listener classes that read and write this
 * object's package fields, and adds the window. Request tasks report back through
 * onModelSuccesses, which picks the password, code-send, code-verify or notice reply by its
 * showView key. The window manager, panel view, icon window, anchor and logout callback are
 * static, so listeners and the static close methods act on the panel shown last.
 */
package com.dorvolin.sdk.floatmenu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvolin.sdk.app.home_page.GameNoticeWebviewActivity;
import com.dorvolin.sdk.app.request.CheckUserGameNoticeRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.FloatChangePasResponse;
import com.dorvolin.sdk.app.response.SendResultResponse;
import com.dorvolin.sdk.app.response.TypeResponse;
import com.dorvolin.sdk.app.response.VerifyResponse;
import com.dorvolin.sdk.app.task.CheckUserGameNoticeTask;
import com.dorvolin.sdk.app.task.RequestTaskApi;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.callback.CheckGameNoticeCallback;
import com.dorvolin.sdk.callback.LogoutCallback;
import com.dorvolin.sdk.config.SdkConstants;
import com.dorvolin.sdk.util.AccountStore;
import com.dorvolin.sdk.util.DensityUtil;
import com.dorvolin.sdk.util.ResourceUtil;

/**
 * Implements MvpView so request tasks can deliver replies, and CheckGameNoticeCallback for
 * onCheck; the remaining interface methods are empty, and isViewAttached returns false.
 */
public class FloatMenu extends FloatWindowBase implements MvpView, CheckGameNoticeCallback {
    /**
     * Only stores the activity; every view and window field is set later in showFloat.
     */
    public FloatMenu(Activity activity) {
        this.activity = activity;
    }


    /**
     * Holds the latest notice-check task; showFloat and onCheck each replace it with a new one.
     */
    private RequestTaskApi requestTask;
    private static int menuState;
    Activity activity;
    LinearLayout accountManageLayout;
    LinearLayout pageBoundPhone;
    LinearLayout passwordPage;
    LinearLayout getCodeLayout;
    private LinearLayout boundPhoneLayout;
    private LinearLayout bindPhoneBackButton;
    private LinearLayout passwordBackLayout;
    private LinearLayout boundCommitLayout;
    private ImageView floatButton;
    private ImageView floatSevenButton;
    private LinearLayout secondFloatBottom;
    private ImageView accountImage;
    private ImageView customerServiceImage;
    private ImageView giftImage;
    private ImageView topButton;
    private ImageView lingImage;
    /**
     * Static so listeners and the static close methods reach the current panel; each showFloat
     * overwrites it.
     */
    static View floatView;
    static WindowManager windowManager;
    /**
     * Params of the added panel window; listeners and replies change its flags and push them with
     * updateViewLayout.
     */
    WindowManager.LayoutParams windowParams;
    static LogoutCallback logoutCallback;
    static FloatWindow iconWindow;
    private TextView boundPhoneText;
    private TextView bindPageAccountName;
    // GetCode
    TextView getCodeText;
    /**
     * countdownHandler, countdownRunnable and countdown drive the get-code button after a
     * successful send; countdown holds the seconds shown next, and CountdownTask is given this
     * object to tick it.
     */
    Handler countdownHandler;
    Runnable countdownRunnable;
    int countdown;
    /**
     * Written to the AccountInfo preferences under "phone" when verification succeeds.
     */
    String phoneNumber;
    RequestTaskApi changePasswordTask;
    /**
     * 0 when no phone is stored, 1 when one is; set in showFloat from preferences, set to 1 after
     * a successful verify, and read by ChangePhoneListener to pick between the bind page and
     * MainActivity.
     */
    int phoneBound;
    RequestTaskApi getCodeTask;
    RequestTaskApi bindPhoneTask;
    private TextView passwordPageAccountName;
    EditText oldPasswordEdit;
    EditText newPasswordEdit;
    EditText confirmPasswordEdit;
    private LinearLayout changeLayout;
    /**
     * Saved as the account's password when a change reply reports state "1", so it must already
     * hold the submitted value by then.
     */
    String newPassword;
    EditText phoneEdit;
    EditText codeEdit;
    static View anchorView;

    /**
     * Static, so one callback serves every panel; LogoutListener calls onSuccess on it directly,
     * so it must be set before the exit row is tapped.
     */
    public static void setLogoutCallback(LogoutCallback callback) {
        logoutCallback = callback;
    }

    /**
     * v is the view the panel was opened from. It is kept as anchorView and handed to
     * iconWindow.replaceFloatView when the panel goes away. Only p's x and y are used; new
     * params are built below.
     */
    public void showFloat(View v, WindowManager w, WindowManager.LayoutParams p) {
        // A new FloatWindow for each opening; the close and logout paths use it to show or restore
        // the anchor view.
        iconWindow = new FloatWindow(activity);
        // Registers this panel with GameNoticeWebviewActivity; onCheck reruns the same notice
        // request.
        GameNoticeWebviewActivity.GameNoticeWebviewOnClinet(this);
        CheckUserGameNoticeRequest checkUserGameNoticeRequest = new CheckUserGameNoticeRequest(activity);
        // Its reply restyles topButton in onModelSuccesses under the
        // CheckUserGameNoticeResponseData key.
        requestTask = new CheckUserGameNoticeTask(this, checkUserGameNoticeRequest);
        requestTask.start();
        anchorView = v;
        windowParams = p;
        windowManager = w;
        // Inflated without a parent because it becomes its own window through addView below.
        floatView = activity.getLayoutInflater().inflate(ResourceUtil.getLayoutId(activity, "min77_third_folat_layout"), null);
        topButton = floatView.findViewById(ResourceUtil.getId(activity, "second_float_top_tb"));
        topButton.setOnClickListener(new FloatMenuNoticeListener(this));
        lingImage = floatView.findViewById(ResourceUtil.getId(activity, "second_float_ling_iv"));
        lingImage.setOnClickListener(new FloatMenuAppUrlListener(this));

        // A missing or empty phone counts as unbound, which selects the
        // "bind" label; otherwise the "change" label is used.
        SharedPreferences sp = activity.getSharedPreferences("AccountInfo", Context.MODE_PRIVATE);
        boundPhoneText = floatView.findViewById(ResourceUtil.getId(activity, "bound_phone_tv"));
        boundPhoneLayout = floatView.findViewById(ResourceUtil.getId(activity, "LinearLayout_bound_phone"));
        if (sp.getString("phone", "").isEmpty()) {
            boundPhoneText.setText("绑定手机");
            phoneBound = 0;
        } else {
            boundPhoneText.setText("改绑手机");
            phoneBound = 1;
        }
        passwordPage = floatView.findViewById(ResourceUtil.getId(activity, "page_modification_password"));
        passwordBackLayout = floatView.findViewById(ResourceUtil.getId(activity, "icon_back_pas"));
        passwordBackLayout.setOnClickListener(new ClearPasswordFormListener(this));
        oldPasswordEdit = floatView.findViewById(ResourceUtil.getId(activity, "text_old_password"));
        newPasswordEdit = floatView.findViewById(ResourceUtil.getId(activity, "text_new_password"));
        confirmPasswordEdit = floatView.findViewById(ResourceUtil.getId(activity, "text_again_new_password"));
        passwordPageAccountName = floatView.findViewById(ResourceUtil.getId(activity, "text_account_name"));
        // Both form pages show the stored account name, read once when the panel opens.
        passwordPageAccountName.setText(AccountStore.getAccount(activity));
        changeLayout = floatView.findViewById(ResourceUtil.getId(activity, "change_tv"));
        changeLayout.setOnClickListener(new SubmitPasswordChangeListener(this));

        pageBoundPhone = floatView.findViewById(ResourceUtil.getId(activity, "page_bound_phone"));
        bindPhoneBackButton = floatView.findViewById(ResourceUtil.getId(activity, "icon_back_p"));
        bindPhoneBackButton.setOnClickListener(new ClearBindFormListener(this));
        phoneEdit = floatView.findViewById(ResourceUtil.getId(activity, "text_phone_et"));
        codeEdit = floatView.findViewById(ResourceUtil.getId(activity, "text_code_et"));
        getCodeText = floatView.findViewById(ResourceUtil.getId(activity, "getCode"));
        bindPageAccountName = floatView.findViewById(ResourceUtil.getId(activity, "text_account_name_p"));
        bindPageAccountName.setText(AccountStore.getAccount(activity));
        getCodeLayout = floatView.findViewById(ResourceUtil.getId(activity, "get_code_ll"));
        getCodeLayout.setOnClickListener(new RequestBindCodeListener(this));

        boundCommitLayout = floatView.findViewById(ResourceUtil.getId(activity, "bound_commit_ll"));
        boundCommitLayout.setOnClickListener(new SubmitVerifyCodeListener(this));
        accountManageLayout = floatView.findViewById(ResourceUtil.getId(activity, "account_manage"));
        floatButton = floatView.findViewById(ResourceUtil.getId(activity, "float_ib"));
        floatSevenButton = floatView.findViewById(ResourceUtil.getId(activity, "float_seven"));
        secondFloatBottom = floatView.findViewById(ResourceUtil.getId(activity, "second_float_b_an"));
        // The panel opens on the account page.
        accountManageLayout.setVisibility(View.VISIBLE);


        floatView.findViewById(ResourceUtil.getId(activity, "icon_back")).setOnClickListener(new DismissFloatAltListener(this));
        floatView.findViewById(ResourceUtil.getId(activity, "LinearLayout_modification_password")).setOnClickListener(new ShowPasswordPageListener(this));

        // The phone row's listener branches on phoneBound, which is set above.
        boundPhoneLayout.setOnClickListener(new ChangePhoneListener(this));
        floatView.findViewById(ResourceUtil.getId(activity, "LinearLayout_exit")).setOnClickListener(new LogoutListener(this));
        accountImage = floatView.findViewById(ResourceUtil.getId(activity, "second_float_account"));
        customerServiceImage = floatView.findViewById(ResourceUtil.getId(activity, "second_float_customer_service"));
        giftImage = floatView.findViewById(ResourceUtil.getId(activity, "second_float_gift"));

        // The size is fixed at 300 by 313 dp and converted to pixels before the new params are
        // built.
        int widthPixels = DensityUtil.dip2px(activity, 300.0f);
        int heightPixels = DensityUtil.dip2px(activity, 313.0f);
        windowParams = createLayoutParams(activity, widthPixels,heightPixels,windowParams.x, windowParams.y, 0);
        // The panel is added here; updateViewLayout in the listeners and replies needs this view
        // attached, or it throws.
        windowManager.addView(floatView, windowParams);
        secondFloatBottom.setOnClickListener(new CloseFloatListener(this));
        accountImage.setOnClickListener(new DismissFloatListener(this));
        customerServiceImage.setOnClickListener(new FloatMenuCustomerServiceListener(this));
        giftImage.setOnClickListener(new FloatMenuGiftBagListener(this));
        floatButton.setOnTouchListener(new ActionUpDismissListener(this));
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
            if (showView.equals("FloatChangePasResponseData")) {
                FloatChangePasResponse result = (FloatChangePasResponse) response;
                // State "1" is success; any other state only shows the server's message.
                if (result.getState().equals("1")) {
                    Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
                    oldPasswordEdit.setText("");
                    newPasswordEdit.setText("");
                    confirmPasswordEdit.setText("");
                    // Saves the stored account again with newPassword so the stored credentials
                    // follow the change.
                    AccountStore.saveAccount(activity, AccountStore.getAccount(activity), newPassword);
                    // Back to the account page; the flags make the window not focusable again,
                    // undoing the zero flags a form page sets, so key input goes back to the
                    // activity behind.
                    accountManageLayout.setVisibility(View.VISIBLE);
                    passwordPage.setVisibility(View.GONE);
                    pageBoundPhone.setVisibility(View.GONE);
                    windowParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    windowManager.updateViewLayout(floatView, windowParams);
                } else {
                    Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else if (showView.equals("AccountGetCodeResponseData")) {
                SendResultResponse result = (SendResultResponse) response;
                // Success is matched on the exact message text, not a state code; the toast shows
                // the message in both cases.
                if (result.getMessage().equals("发送成功")) {
                    countdown = SdkConstants.COUNTDOWN_SECONDS;
                    getCodeLayout.setBackgroundResource(ResourceUtil.getDrawableId(activity, "shape_corner_textview"));
                    getCodeText.setTextColor(Color.LTGRAY);
                    // countdown-- shows the value before decrementing: a COUNTDOWN_SECONDS of 60
                    // shows (60) and leaves 59 for the first tick one second later.
                    getCodeText.setText("获取验证码(" + countdown-- + ")");
                    // new Handler() binds to the calling thread's looper, so this reply must
                    // arrive on a looper thread such as the main thread.
                    countdownHandler = new Handler();
                    countdownRunnable = new CountdownTask(this);
                    countdownHandler.postDelayed(countdownRunnable, 1000);
                }
                Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
            } else if (showView.equals("AccountCheckCodeResponseData")) {
                VerifyResponse result = (VerifyResponse) response;
                // Verification success is also matched on the exact message text.
                if (result.getMessage().equals("验证成功")) {
                    phoneEdit.setText("");
                    codeEdit.setText("");

                    // Same return to the account page and not-focusable flags as after a password
                    // change.
                    accountManageLayout.setVisibility(View.VISIBLE);
                    passwordPage.setVisibility(View.GONE);
                    pageBoundPhone.setVisibility(View.GONE);
                    windowParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    windowManager.updateViewLayout(floatView, windowParams);
                    // Switching the label and phoneBound makes the next tap on the row open
                    // MainActivity instead of the bind page.
                    boundPhoneText.setText("改绑手机");
                    phoneBound = 1;
                    Toast.makeText(activity, "绑定成功", Toast.LENGTH_SHORT).show();
                    // Stores the number under the key showFloat reads, so the next panel opens
                    // with the change label; commit writes synchronously.
                    SharedPreferences sp = activity.getSharedPreferences("AccountInfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("phone", phoneNumber);
                    editor.commit();
                } else {
                    Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else if (showView.equals("CheckUserGameNoticeResponseData")) {
                // Only state "1" with type "yes" selects top_tb_new at 34 by 41 dp with a 7 dp
                // left margin; any other reply gets top_tb at 28 by 34 dp with a 10 dp margin.
                TypeResponse result = (TypeResponse) response;
                if (result.getState().equals("1")) {
                    if (result.getType().equals("yes")) {
                        topButton.setBackgroundResource(ResourceUtil.getDrawableId(activity, "top_tb_new"));
                        // The cast needs topButton's parent to be a LinearLayout; otherwise it
                        // throws and the catch drops it.
                        LinearLayout.LayoutParams topButtonLayout = (LinearLayout.LayoutParams) topButton.getLayoutParams();
                        topButtonLayout.width = DensityUtil.dip2px(activity,34);
                        topButtonLayout.height = DensityUtil.dip2px(activity,41);
                        topButtonLayout.setMargins(DensityUtil.dip2px(activity,7), 0, 0, 0);
                        topButton.setLayoutParams(topButtonLayout);
                    } else {
                        topButton.setBackgroundResource(ResourceUtil.getDrawableId(activity, "top_tb"));
                        LinearLayout.LayoutParams topButtonLayout = (LinearLayout.LayoutParams) topButton.getLayoutParams();
                        topButtonLayout.width = DensityUtil.dip2px(activity,28);
                        topButtonLayout.height = DensityUtil.dip2px(activity,34);
                        topButtonLayout.setMargins(DensityUtil.dip2px(activity,10), 0, 0, 0);
                        topButton.setLayoutParams(topButtonLayout);
                    }
                } else {
                    topButton.setBackgroundResource(ResourceUtil.getDrawableId(activity, "top_tb"));
                    LinearLayout.LayoutParams topButtonLayout = (LinearLayout.LayoutParams) topButton.getLayoutParams();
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
        requestTask = new CheckUserGameNoticeTask(this, checkUserGameNoticeRequest);
        requestTask.start();
    }

    /**
     * Removes the panel, then gives the anchor back to iconWindow. Each step needs both of its
     * fields set. Any exception is dropped, for example removeView on a view no longer attached;
     * if removal throws, the anchor is not restored.
     */
    public static void removeFloatViews() {
        try {
            if (windowManager != null && floatView != null) {
                windowManager.removeView(floatView);
            }
            if (iconWindow != null && anchorView != null) {
                iconWindow.replaceFloatView(anchorView);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same guards and steps as removeFloatViews.
     */
    public static void dismissFloat() {
        try {
            if (windowManager != null && floatView != null) {
                windowManager.removeView(floatView);
            }
            if (iconWindow != null && anchorView != null) {
                iconWindow.replaceFloatView(anchorView);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void cancelTask(int taskType) {
    }

}
