/*
 * Runs the phone-based password recovery screen inside a LoginDialog host. requestType records
 * which presenter call is pending, so onCancelRequest can cancel it, while onResult branches on
 * the type the presenter hands back. A successful code request stores boundAccount and starts a
 * Timer whose CountdownTask and CountdownTick share countdownSeconds, requireCodeBtn and handler
 * with this layout to run a 60 second button countdown. Leaving through the back image detaches
 * from the presenter and saves the phone, and the next initViews restores it along with focus and
 * any countdown in progress.
 */
package com.dorvolin.sdk.account.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvolin.sdk.login.LoginDialog;
import com.dorvolin.sdk.app.request.OnlineKefuUrlRequest;
import com.dorvolin.sdk.app.request.SysInfoRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.ServicerUrlResponse;
import com.dorvolin.sdk.app.response.SystemInfoResponse;
import com.dorvolin.sdk.app.task.GetServicerUrlTask;
import com.dorvolin.sdk.app.task.GetSystemInfoTask;
import com.dorvolin.sdk.app.task.RequestTaskApi;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.config.SdkConstants;
import com.dorvolin.sdk.entity.response.AccountResponse;
import com.dorvolin.sdk.present.FindPwdPresenter;
import com.dorvolin.sdk.util.Logger;
import com.dorvolin.sdk.util.PasswordValidator;
import com.dorvolin.sdk.util.ResourceUtil;
import com.dorvolin.sdk.util.ToastUtils;
import com.dorvolin.sdk.widget.Min77EditText;
import com.dorvolin.sdk.widget.OnEtFocusChangeListener;

import java.util.Timer;

/**
 * Password recovery by phone. The user requests a code, then it is verified. On success, the account
 * from the code request and the inputs go to host.showResetPwd.
 */
public class FindPwdLayout extends BaseLayout implements MvpView, OnEtFocusChangeListener {
    private ImageView backImg;
    private Min77EditText phoneEt;
    private Min77EditText codeEt;
    /**
     * Package-private so CountdownTick can set its text and enabled state.
     */
    Button requireCodeBtn;
    private Button confirmBtn;
    private ImageView gmImg;
    private LoginDialog host;
    private FindPwdPresenter model;
    private RelativeLayout linkLayout;
    private Activity hostActivity;
    private int layoutId;
    private int backBtnId;
    private int phoneEtId;
    private int codeEtId;
    private int requireCodeBtnId;
    private int confirmBtnId;
    private int gmImgId;
    private String savedPhone;
    private String focusedField;
    /**
     * Seconds left on the code button, 0 when idle; CountdownTick decrements it and restoreInput
     * reads it after a re-init.
     */
    int countdownSeconds;
    /**
     * Bound to the main looper so timer-thread ticks reach the views on the UI thread.
     */
    Handler handler;
    private RequestTaskApi linkTask;
    /**
     * Values stored in requestType before each presenter call.
     */
    public static final int REQUEST_TYPE_RESET = 2;
    public static final int REQUEST_TYPE_REQUIRE_CODE = 1;
    /**
     * 0 until the first request is sent.
     */
    private int requestType;
    /**
     * Set only by a successful code request; stays null before one, which makes checkAccountBound
     * refuse the reset.
     */
    private String boundAccount;
    private RequestTaskApi servicerTask;

    public FindPwdLayout(LoginDialog host, Activity activity) {
        super(activity);
        hostActivity = activity;
        handler = new Handler(Looper.getMainLooper());
        this.host = host;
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
    public void cancelTask(int requestType) {
    }

    @Override
    public void onResult(int requestType, com.dorvolin.sdk.entity.Error error) {
        // Errors only toast or log; the host is not notified and the screen stays as is for a
        // retry.
        if (SdkConstants.ERROR_RESPONSE_NULL == error.getCode()) {
            Logger.error("response is null");
            ToastUtils.showToastByName(context, "min77_network_error");
        } else if (SdkConstants.ERROR_USER_CANCEL == error.getCode()) {
            Logger.error("user cancel the task");
        } else {
            ToastUtils.showToast(context, error.getMsg());
        }
    }

    @Override
    public void onResult(int requestType, com.dorvolin.sdk.entity.response.BaseResponse data) {
        Logger.debug("require code successfully, so disable the button");

        // REQUEST_TYPE_REQUIRE_CODE stores the returned account and starts the countdown;
        // REQUEST_TYPE_RESET moves on only when an account was stored, and any other type does
        // nothing.
        if (REQUEST_TYPE_REQUIRE_CODE == requestType) {
            boundAccount = ((AccountResponse) data).getAccount();
            startCountdown();
        } else if (REQUEST_TYPE_RESET == requestType) {
            if (checkAccountBound(boundAccount)) {
                model.detachCallback(this);
                saveInput();
                // The phone and code are read from the fields now, not taken from the code
                // request.
                host.showResetPwd(boundAccount, phoneEt.getInputText(), codeEt.getInputText());
            }
        }
    }

    @Override
    protected void initViews() {
        // Resource ids are resolved by name once; 0 means not looked up yet.
        if (layoutId == 0) {
            layoutId = ResourceUtil.getLayoutId(context, "min77_findpwd");
        }

        // Setting content first lets the host find the views below.
        host.setContentView(layoutId);

        if (backBtnId == 0) {
            backBtnId = ResourceUtil.getId(context, "find_pwd_back_iv");
        }
        if (phoneEtId == 0) {
            phoneEtId = ResourceUtil.getId(context, "find_pwd_phone_et");
        }
        if (codeEtId == 0) {
            codeEtId = ResourceUtil.getId(context, "find_pwd_code_et");
        }
        if (requireCodeBtnId == 0) {
            requireCodeBtnId = ResourceUtil.getId(context, "find_pwd_require_code_btn");
        }
        if (confirmBtnId == 0) {
            confirmBtnId = ResourceUtil.getId(context, "find_pwd_confirm_btn");
        }
        if (gmImgId == 0) {
            gmImgId = ResourceUtil.getId(context, "find_pwd_gm_iv");
        }

        backImg = host.findViewById(backBtnId);
        phoneEt = host.findViewById(phoneEtId);
        codeEt = host.findViewById(codeEtId);
        requireCodeBtn = host.findViewById(requireCodeBtnId);
        confirmBtn = host.findViewById(confirmBtnId);
        gmImg = host.findViewById(gmImgId);
        // Looked up on every call through hostActivity rather than cached.
        linkLayout = host.findViewById(ResourceUtil.getId(hostActivity,"tb_ling_login"));

        phoneEt.setOnEtFocusChangeListener(this);
        codeEt.setOnEtFocusChangeListener(this);

        backImg.setOnClickListener(this);
        requireCodeBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        gmImg.setOnClickListener(this);
        linkLayout.setOnClickListener(this);

        // Runs last because it needs the views found above.
        restoreInput();
    }

    @Override
    protected void bindModel() {
        if (model == null) {
            // Created once; attach runs on every init since goBack and a successful reset detach
            // it.
            model = new FindPwdPresenter(context);
        }
        model.attachCallback(this);
    }

    @Override
    protected void saveInput() {
        // Only the phone is saved; restoreInput does not refill the code.
        savedPhone = phoneEt.getInputText();
    }

    @Override
    protected void restoreInput() {
        if (!TextUtils.isEmpty(savedPhone)) {
            phoneEt.setInputText(savedPhone);
        }

        // With "code" the code field gets focus; with "phone" or null the phone field does.
        if ("code".equals(focusedField)) {
            codeEt.requestEtFocus();
        } else {
            phoneEt.requestEtFocus();
        }

        // Keeps the countdown visible after a re-init: leaving with 42 seconds left shows a
        // disabled "42s" button, and the still-running timer then updates this newly found button
        // since CountdownTick reads the field each tick.
        if (countdownSeconds > 0) {
            requireCodeBtn.setEnabled(false);
            requireCodeBtn.setText(countdownSeconds + "s");
        }
    }

    @Override
    protected void onCancelRequest() {
        // Passes the type of the latest request, or 0 if none was sent.
        model.onCancel(requestType);
    }

    @Override
    public void onModelFail(Error error) {

    }

    @Override
    public void onModelSuccess(BaseResponse data) {

    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity; the gm image fetches a servicer URL and the link layout a
        // system-info URL, both opened in onModelSuccesses.
        if (backImg == v) {
            goBack();
        } else if (gmImg == v) {
            requestServicerUrl();
        } else if (confirmBtn == v) {
            confirmReset();
        } else if (requireCodeBtn == v) {
            requireCode();
        } else if( linkLayout == v ) {
            SysInfoRequest systemInfoRequest = new SysInfoRequest(activity);
            linkTask = new GetSystemInfoTask(this, systemInfoRequest);
            linkTask.start();
        }
    }

    @Override
    public void onFocusChanged(View view, boolean hasFocus) {
        if (phoneEt == view) {
            if (hasFocus) {
                // Focus loss is not recorded, so focusedField keeps the last field that gained
                // focus.
                focusedField = "phone";
            }
        } else if (codeEt == view) {
            if (hasFocus) {
                focusedField = "code";
            }
        }
    }

    private boolean validatePhone(String phone) {
        boolean result = false;
        String trimPhone = phone.trim();
        // The trimmed phone is checked here, while requireCode and confirmReset send the text as
        // typed.
        if (TextUtils.isEmpty(trimPhone)) {
            ToastUtils.showToastByName(context, "min77_phone_empty_error");
        } else if (!PasswordValidator.isValidPhone(trimPhone)) {
            ToastUtils.showToastByName(context, "min77_phone_format_error");
        } else {
            result = true;
        }
        return result;
    }

    private boolean validateCode(String code) {
        // Only emptiness is checked here; the presenter's checkCode receives any non-blank code.
        boolean result = true;
        String codeTrim = code.trim();
        if (TextUtils.isEmpty(codeTrim)) {
            result = false;
            ToastUtils.showToastByName(context, "min77_phone_code_empty_error");
        }
        return result;
    }

    private boolean checkAccountBound(String account) {
        boolean result = true;
        // A null or empty account shows the no-bound-account toast and returns false.
        if (TextUtils.isEmpty(account)) {
            result = false;
            ToastUtils.showToastByName(context, "min77_find_pwd_no_bind_account");
        }
        return result;
    }

    private void startCountdown() {
        // A new Timer per call; the first tick runs at once and then every 1000 ms until
        // CountdownTick cancels it at zero.
        Timer timer = new Timer();
        countdownSeconds = 60;

        timer.schedule(new CountdownTask(this, timer), 0L, 1000L);
    }

    private void requireCode() {
        Logger.debug("FindPwdLayout doRequireCode() called");
        String phone = phoneEt.getInputText();

        if (validatePhone(phone)) {
            // Set before the call so a cancel while the request is pending reports this type.
            requestType = REQUEST_TYPE_REQUIRE_CODE;
            model.requireCode(phone);
        }
    }

    private void submitReset(String phone, String code) {
        if (validateCode(code)) {
            // Same for the code check, which later takes the RESET branch in onResult.
            requestType = REQUEST_TYPE_RESET;
            model.checkCode(phone, code);
        }
    }

    private void confirmReset() {
        // The phone is validated again here, but the account from the earlier code request is what
        // showResetPwd receives.
        String code = codeEt.getInputText();
        String phone = phoneEt.getInputText();

        if (validatePhone(phone)) {
            submitReset(phone, code);
        }
    }

    private void requestServicerUrl() {
        // Unlike the system-info request, this one is built with the application context.
        OnlineKefuUrlRequest servicerUrlRequest = new OnlineKefuUrlRequest(context);
        servicerTask = new GetServicerUrlTask(this, servicerUrlRequest);
        servicerTask.start();
    }

    private void goBack() {
        // Detaches before leaving, as the successful reset does, and saves the phone for the next
        // init.
        model.detachCallback(this);
        saveInput();
        host.showAccountLogin();
    }

    @Override
    public void onModelSuccesses(BaseResponse response, String requestName) {
        try{
            // The servicer URL is stored in SdkConstants before the stored value is opened. A null
            // requestName, failed cast or failed start is caught and only logged.
            if(requestName.equals("GetServicerURLResponseData")) {
                ServicerUrlResponse servicerUrlResponse = (ServicerUrlResponse)response;
                SdkConstants.setServicerUrl(servicerUrlResponse.getUrl());
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(SdkConstants.servicerUrl);
                intent.setData(content_url);
                activity.startActivity(intent);
            } else if(requestName.equals("GetSystemInfoResponseData")) {
                SystemInfoResponse sysInfo = (SystemInfoResponse)response;
                Intent intent = new Intent("android.intent.action.VIEW");
                Uri content_url = Uri.parse(sysInfo.getAppUrl());
                intent.setData(content_url);
                activity.startActivity(intent);
            }
        }catch (Exception e) {
            Logger.error("NetworkTocrash:FindPwdLayout " + e);
        }
    }
}
