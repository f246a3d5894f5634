/*
 * Runs the SDK login flow as a full-screen translucent dialog that hosts one of several account
 * pages, each built once and reused. A successful login stores the token, and when the response's
 * auth type is "1" an overlay for a dynamic password is first added straight to the activity's
 * window manager. The click and touch listeners in this package read the dialog's package-private
 * fields to verify, cancel or paste that code. Completion starts several request tasks with this
 * dialog as their view and then reports success to the login callback. onModelSuccesses dispatches
 * their response types by tag and saves most of them to private SharedPreferences.
 */
package com.dorvolin.sdk.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.text.Selection;
import android.text.Spannable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvolin.sdk.SYSSWLSDK;
import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.app.request.GameInfoRequest;
import com.dorvolin.sdk.app.request.HotNewGameNoticeRequest;
import com.dorvolin.sdk.app.request.OnlineKefuUrlRequest;
import com.dorvolin.sdk.app.request.SysInfoRequest;
import com.dorvolin.sdk.app.request.UserInfoRequest;
import com.dorvolin.sdk.app.response.AppInfoResponse;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.ServicerUrlResponse;
import com.dorvolin.sdk.app.response.HotNewGameNoticeListResponse;
import com.dorvolin.sdk.app.response.VerifyDynamicPasswordResponse;
import com.dorvolin.sdk.app.response.SystemInfoResponse;
import com.dorvolin.sdk.app.response.UserInfoResponse;
import com.dorvolin.sdk.app.task.AccountTask;
import com.dorvolin.sdk.app.task.GetGameInfoTask;
import com.dorvolin.sdk.app.task.GetHotNewGameNoticeListTask;
import com.dorvolin.sdk.app.task.GetServicerUrlTask;
import com.dorvolin.sdk.app.task.GetSystemInfoTask;
import com.dorvolin.sdk.app.task.RequestTaskApi;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.callback.LoginCallback;
import com.dorvolin.sdk.callback.LogoutCallback;
import com.dorvolin.sdk.config.SdkConstants;
import com.dorvolin.sdk.entity.response.LoginResponseData;
import com.dorvolin.sdk.util.DeviceInfo;
import com.dorvolin.sdk.util.Logger;
import com.dorvolin.sdk.util.ResourceUtil;
import com.dorvolin.sdk.account.view.AccountRegisterLayout;
import com.dorvolin.sdk.account.view.FindPwdLayout;
import com.dorvolin.sdk.account.view.GuestLoginLayout;
import com.dorvolin.sdk.account.view.LoginPage;
import com.dorvolin.sdk.account.view.ResetPwdPage;
import com.dorvolin.sdk.account.view.ResetSuccessPage;

public class LoginDialog extends Dialog implements MvpView {
    /**
     * Assigned only in showTokenInput, so it is null until the overlay has been shown; the cancel
     * listener and the verify-success branch use it to remove tokenView.
     */
    WindowManager windowManager;

    private GuestLoginLayout guestLoginView;
    private AccountRegisterLayout registerView;
    private FindPwdLayout findPwdView;
    private ResetPwdPage resetPwdView;
    private ResetSuccessPage resetSuccessView;
    /**
     * Package-private because CancelClickListener hides its loading state; it stays null until an
     * account login page is first requested.
     */
    LoginPage accountLoginView;
    private RequestTaskApi loginTask;
    /**
     * Replaced on every confirm click by ConfirmClickListener, so only the latest verify task
     * stays referenced.
     */
    RequestTaskApi tokenLoginTask;
    private LoginResponseData loginData;
    private LinearLayout container;
    private ImageView logoImage;
    private Bitmap logoBitmap;
    private Bitmap backgroundBitmap;
    private String userId;
    private String token;
    private LoginCallback loginCallback;
    Activity activity;
    private WebView webView;
    ClipboardManager clipboardManager;
    InputMethodManager inputMethodManager;
    /**
     * Scaled by screen density in buildLayoutParams, e.g. 40 dp at density 2.0 gives 80 px, before
     * that method sets the width to the full screen.
     */
    int widthDp = 40;
    /**
     * The overlay's views are looked up after inflation in showTokenInput and read by the
     * listeners in this package.
     */
    EditText tokenEditText;
    /**
     * Overwritten on every clipboard read, both in showTokenInput and in TokenTouchListener.
     */
    ClipData clipData;
    TextView confirmView;
    TextView cancelView;
    View tokenView;


    /**
     * Static, so one logout callback is shared by every LoginDialog; setLogoutCallback has to run
     * before the overlay's cancel button is tapped, since CancelClickListener calls it directly.
     */
    static LogoutCallback logoutCallback;


    /**
     * Scans from the last character back and stops at the first non-digit, e.g. "12a456" fails at
     * index 2. An empty string passes, and Character.isDigit also accepts non-ASCII Unicode
     * digits, so callers pair it with a length check of 6.
     */
    public static boolean isAllDigits(String content) {
        int i = content.length();
        while (--i >= 0) {
            if (!Character.isDigit(content.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    /**
     * Hold the tasks started in onLoginComplete; each call of that method replaces them with new
     * tasks.
     */
    private RequestTaskApi accountTask, systemInfoTask;
    private RequestTaskApi gameInfoTask;
    private RequestTaskApi serviceUrlTask;
    private RequestTaskApi hotNoticeTask;

    /**
     * activity and loginCallback are stored before initView because initView reads the activity
     * field for DeviceInfo and for the page it builds.
     */
    public LoginDialog(Activity activity, LoginCallback loginCallback) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        this.activity = activity;
        this.loginCallback = loginCallback;
        initView();
    }


    /**
     * Builds params for an overlay pinned at (0,0) in the top-left corner whose final size is the
     * screen in pixels, e.g. a 1080x2340 display gives width 1080 and height 2340.
     */
    private WindowManager.LayoutParams buildLayoutParams(Activity activity) {
        // 配置WindowManager.LayoutParams
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.TRANSLUCENT; // 背景透明
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT; // 设置左上角对齐

        // 获取屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        float scale = activity.getResources().getDisplayMetrics().density;
        layoutParams.width = (int) (widthDp * scale); // 设置宽度

        // 宽高设为屏幕尺寸
        layoutParams.width = this.activity.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = this.activity.getResources().getDisplayMetrics().heightPixels;

        // 设置x和y坐标为0，使得布局的左上角对齐
        layoutParams.x = 0;
        layoutParams.y = 0;

        return layoutParams;
    }


    /**
     * Sets the static callback that the token overlay's cancel button reports to.
     */
    public static void setLogoutCallback(LogoutCallback callback) {
        LoginDialog.logoutCallback = callback;
    }

    /**
     * The first page depends on DeviceInfo.isFloatLoginMode: the guest page when it returns true,
     * otherwise the account login page.
     */
    private void initView() {
        // 1. 点击空白区域不消失
        this.setCanceledOnTouchOutside(false);
        // 2. 创建 UI
        boolean isFloatOpen = DeviceInfo.isFloatLoginMode(activity.getApplicationContext());

        if (isFloatOpen) {
            showGuestLogin();
        } else {
            showAccountLogin();
        }
    }

    /**
     * Every show method follows one pattern: build the page on first use, keep it in its field,
     * and call init on each request so the same instance is shown again.
     */
    private void showGuestLogin() {
        if (guestLoginView == null) {
            guestLoginView = new GuestLoginLayout(this, activity);
        }
        guestLoginView.init();
    }

    public void showAccountLogin() {
        if (accountLoginView == null) {
            accountLoginView = new LoginPage(this, activity);
        }
        accountLoginView.init();
    }

    /**
     * An EditText's text is an Editable, which is Spannable, so the check passes for it; a
     * zero-length selection at text.length() puts the caret after the last character.
     */
    public void moveCursorToEnd(EditText editText) {
        CharSequence text = editText.getText();
        if (text instanceof Spannable) {
            Spannable spannable = (Spannable) text;
            Selection.setSelection(spannable, text.length());
        }
    }


    /**
     * Forwards the error only when a login callback was given; with a null callback the error is
     * dropped.
     */
    public void onLoginError(com.dorvolin.sdk.entity.Error error) {
        if (loginCallback != null) {
            loginCallback.onError(error);
        }
    }

    /**
     * Writes the token into AppConfig and into SdkConstants' session username before dismissing,
     * so the verify request and the tasks in onLoginComplete can read AppConfig.token. An auth
     * type of "1" defers completion to the dynamic-password overlay, any other value completes at
     * once, and a null auth type throws here.
     */
    public void onLoginSuccess(LoginResponseData loginResponseData) {
        loginData = loginResponseData;
        this.token = loginData.getToken();
        this.userId = loginData.getUserId();
        AppConfig.setToken(token);
        SdkConstants.setSessionUsername(token);

        dismiss();
        if (loginResponseData.getAuthType().equals("1")) {
            showTokenInput();
        } else {
            onLoginComplete();
        }
    }

    /**
     * Same page as showAccountLogin(), with the username passed to the page before init runs.
     */
    public void showAccountLogin(String username) {
        if (accountLoginView == null) {
            accountLoginView = new LoginPage(this, activity);
        }
        accountLoginView.setPresetUsername(username);
        accountLoginView.init();
    }

    /**
     * Hands username, phone and code to the reset page before init, in the same build-once
     * pattern.
     */
    public void showResetPwd(String username, String phone, String code) {
        if (resetPwdView == null) {
            resetPwdView = new ResetPwdPage(this, activity);
        }
        resetPwdView.setResetParams(username, phone, code);
        resetPwdView.init();
    }

    /**
     * These MvpView methods are empty and isViewAttached reports false; results are acted on only
     * in onModelSuccesses.
     */
    @Override
    public void attachView(View view) {

    }

    @Override
    public void cancelTask(int taskId) {

    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    /**
     * Left empty so the back key does nothing, instead of Dialog's default of cancelling the
     * dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onModelFail(Error error) {
    }

    @Override
    public void onModelSuccess(BaseResponse data) {

    }

    public void showFindPwd() {
        if (findPwdView == null) {
            findPwdView = new FindPwdLayout(this, activity);
        }
        findPwdView.init();
    }

    /**
     * The username reaches the success page before its init runs.
     */
    public void showResetSuccess(String username) {
        if (resetSuccessView == null) {
            resetSuccessView = new ResetSuccessPage(this, activity);
        }
        resetSuccessView.setUsername(username);
        resetSuccessView.init();
    }

    public void showRegister() {
        if (registerView == null) {
            registerView = new AccountRegisterLayout(this, activity);
        }
        registerView.init();
    }


    /**
     * Starts the hot-notice and system-info tasks outside the try, then the float view and three
     * more tasks inside it. Any exception from that block is swallowed, so loginCallback.onSuccess
     * still runs with the stored loginData. Called from onLoginSuccess, or from the verify branch
     * of onModelSuccesses after a dynamic-password check.
     */
    public void onLoginComplete() {


        HotNewGameNoticeRequest hotNewGameNoticeRequest = new HotNewGameNoticeRequest(activity);
        hotNoticeTask = new GetHotNewGameNoticeListTask(this, hotNewGameNoticeRequest);
        hotNoticeTask.start();

        SysInfoRequest sysInfoRequest = new SysInfoRequest(activity);
        systemInfoTask = new GetSystemInfoTask(this, sysInfoRequest);
        systemInfoTask.start();


        Logger.log("login successfully, so dismiss the dialog");

        try {


            // The float view is set up only when a login callback was given.
            if (loginCallback != null) {
                SYSSWLSDK.getInstance().initFloatView(activity);
            }
            if (accountLoginView != null)
                accountLoginView.hideLoading();

            // this.token and AppConfig.token hold the same value here, since onLoginSuccess set
            // both.
            GameInfoRequest gameInfoRequest = new GameInfoRequest(activity, this.token);
            gameInfoTask = new GetGameInfoTask(this, gameInfoRequest);
            gameInfoTask.start();


            OnlineKefuUrlRequest onlineKefuUrlRequest = new OnlineKefuUrlRequest(activity);
            serviceUrlTask = new GetServicerUrlTask(this, onlineKefuUrlRequest);
            serviceUrlTask.start();

            UserInfoRequest request = new UserInfoRequest(activity, AppConfig.token);
            accountTask = new AccountTask(this, request);
            accountTask.start();


        } catch (Exception e) {

        }
        // Reports the loginData saved in onLoginSuccess.
        loginCallback.onSuccess(loginData);
    }

    /**
     * Inflates the token layout and fills the code field from the clipboard when it holds exactly
     * six digits. It then adds the view to the activity's window with full-screen params, and only
     * after that wires the confirm and cancel buttons. The view goes into the window manager
     * rather than the dialog, so it has to be taken down with windowManager.removeView, as the
     * cancel listener and the verify-success branch do.
     */
    public void showTokenInput() {
        // Set before the touch listener is attached, since TokenTouchListener uses it on
        // ACTION_DOWN.
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        windowManager = activity.getWindowManager();
        // 加载布局
        tokenView = activity.getLayoutInflater().inflate(ResourceUtil.getLayoutId(activity, "token_folat_layout"), null);

        // 初始化UI组件
        tokenEditText = tokenView.findViewById(ResourceUtil.getId(activity, "token_et"));
        tokenEditText.setOnTouchListener(new TokenTouchListener(LoginDialog.this));


        String copy = "";
        // getPrimaryClip returns null when there is no clip, and an item may have no text; either
        // failure is caught, copy stays empty and nothing is pasted.
        try {
            clipData = clipboardManager.getPrimaryClip();
            copy = clipData.getItemAt(0).getText().toString();
        } catch (Exception e) {

        }
        // Only a six-digit clip is pasted, e.g. "482913" fills the field while "48291" or "48a913"
        // is ignored. The clipboard is then overwritten with an empty plain-text clip, so a later
        // touch in TokenTouchListener finds nothing to paste.
        if (copy.length() == 6 && isAllDigits(copy)) {
            tokenEditText.setText(copy);
            ClipData emptyClip = ClipData.newPlainText("Label", "");
            clipboardManager.setPrimaryClip(emptyClip);
            Toast.makeText(activity, "粘贴成功", Toast.LENGTH_LONG).show();

            moveCursorToEnd(tokenEditText);
        }


        WindowManager.LayoutParams layoutParams = buildLayoutParams(activity);
        windowManager.addView(tokenView, layoutParams);
        // 设置监听器
        confirmView = tokenView.findViewById(ResourceUtil.getId(activity, "confirm_tv"));
        confirmView.setOnClickListener(new ConfirmClickListener(LoginDialog.this));

        cancelView = tokenView.findViewById(ResourceUtil.getId(activity, "cancel_tv"));
        cancelView.setOnClickListener(new CancelClickListener(LoginDialog.this));
    }


    /**
     * Does nothing when the account login page was never built, because the resulting exception is
     * caught.
     */
    public void hideAccountLoginLoading() {
        try {
            accountLoginView.hideLoading();
        } catch (Exception e) {

        }
    }

    /**
     * Shows the loading state on the account login page. It does nothing if that page was never
     * built.
     */
    public void showAccountLoginLoading() {
        try {
            accountLoginView.showLoading();
        } catch (Exception e) {

        }
    }


    /**
     * Dispatches on the tag string and casts data to the matching response type. The whole body
     * sits in one try, so a null tag, a mismatched cast or a failing call is swallowed and the
     * rest of that branch is skipped. commit writes each preference edit synchronously.
     */
    @Override
    public void onModelSuccesses(BaseResponse data, String tag) {

        try {
            // System info goes to the private "SysInfo" preferences under four keys; the game and
            // account branches do the same with "GameInfo" and "AccountInfo".
            if (tag.equals("GetSystemInfoResponseData")) {
                SystemInfoResponse systemInfoResponseData = (SystemInfoResponse) data;
                SharedPreferences.Editor editor = this.activity.getSharedPreferences("SysInfo",
                        this.activity.MODE_PRIVATE).edit();
                editor.putString("bucket_url", systemInfoResponseData.getBucketUrl());
                editor.putString("getTel", systemInfoResponseData.getTel());
                editor.putString("appUrl", systemInfoResponseData.getAppUrl());
                editor.putString("ossUrl", systemInfoResponseData.getOssUrl());
                editor.commit();
            } else if (tag.equals("GetGameInfoResponseData")) {
                AppInfoResponse getGameInfoResponseData = (AppInfoResponse) data;
                SharedPreferences.Editor editor = this.activity.getSharedPreferences("GameInfo",
                        this.activity.MODE_PRIVATE).edit();
                editor.putString("app_logo", getGameInfoResponseData.getAppLogo());
                editor.putString("app_name", getGameInfoResponseData.getAppName());
                editor.commit();
            } else if (tag.equals("GetServicerURLResponseData")) {
                ServicerUrlResponse requestServicerURLResponseData = (ServicerUrlResponse) data;
                // The customer-service URL is kept for the pages that open it.
                SdkConstants.setServicerUrl(requestServicerURLResponseData.getUrl());
            } else if (tag.equals("AccountResponseData")) {
                UserInfoResponse accountResponseData = (UserInfoResponse) data;
                SharedPreferences.Editor editor = this.activity.getSharedPreferences("AccountInfo",
                        this.activity.MODE_PRIVATE).edit();
                editor.putString("username", accountResponseData.getUsername());
                editor.putString("headimg", accountResponseData.getHeadImg());
                editor.putString("qq", accountResponseData.getQq());
                editor.putString("weixin", accountResponseData.getWeixin());
                editor.putString("email", accountResponseData.getEmail());
                editor.putString("name", accountResponseData.getName());
                editor.putString("idcard", accountResponseData.getIdCard());
                editor.putString("phone", accountResponseData.getPhone());
                editor.putString("level", accountResponseData.getLevel());
                editor.commit();

            } else if (tag.equals("VerifyDynamicPasswordResponseData")) {
                VerifyDynamicPasswordResponse verifyResponse = (VerifyDynamicPasswordResponse) data;
                // State "1" completes the login first and then removes the overlay, so a failed
                // removal comes after completion has run. Any other state shows the server's
                // message and leaves the overlay up for another try.
                if (verifyResponse.getState().equals("1")) {
                    onLoginComplete();
                    windowManager.removeView(tokenView);
                } else {
                    Toast.makeText(activity, verifyResponse.getMessage(), Toast.LENGTH_LONG).show();

                }

                Log.e("VerifyDynamicPasswordResponseData00", "VerifyDynamicPasswordResponseData");
            } else if (tag.equals("GetHotNewGameNoticeListResponseData")) {
                HotNewGameNoticeListResponse noticeListResponse = (HotNewGameNoticeListResponse) data;
                // The notice count is parsed as an int; a non-numeric value throws, the exception
                // is caught below, and no message is shown.
                if (noticeListResponse.getState().equals("1"))
                    SYSSWLSDK.getInstance().showAfterLoginMessage(AppConfig.token, Integer.parseInt(noticeListResponse.getNumber()));
            }
        } catch (Exception e) {

        }

    }


}
