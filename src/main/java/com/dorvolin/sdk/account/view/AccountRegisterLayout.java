/*
 * Runs the account registration screen inside a LoginDialog host. After init, initViews sets the
 * host's content, finds the views by resource name, wires a listener on each found view and
 * restores saved input, then bindModel attaches this object to a RegisterPresenter. The register
 * tap checks account, password and the terms box in that order before calling the presenter, while
 * guest login calls it directly. Outcomes return through the two onResult overloads and go to the
 * host's onLoginError or onLoginSuccess. Leaving for the username login screen detaches from the
 * presenter and keeps the account text and last focused field for the next init.
 */
package com.dorvolin.sdk.account.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvolin.sdk.login.LoginDialog;
import com.dorvolin.sdk.app.request.SysInfoRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.SystemInfoResponse;
import com.dorvolin.sdk.app.task.GetSystemInfoTask;
import com.dorvolin.sdk.app.task.RequestTaskApi;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.config.SdkConstants;
import com.dorvolin.sdk.entity.response.LoginResponseData;
import com.dorvolin.sdk.present.RegisterPresenter;
import com.dorvolin.sdk.util.Logger;
import com.dorvolin.sdk.util.PasswordValidator;
import com.dorvolin.sdk.util.ResourceUtil;
import com.dorvolin.sdk.util.ToastUtils;
import com.dorvolin.sdk.widget.Min77EditText;
import com.dorvolin.sdk.widget.Min77TextView;
import com.dorvolin.sdk.widget.OnEtFocusChangeListener;
import com.dorvolin.sdk.widget.OnTvClickListener;

public class AccountRegisterLayout extends BaseLayout implements MvpView, OnEtFocusChangeListener, OnTvClickListener {
    /**
     * Used for the link layout's resource lookup, as the presenter's Activity, and to start the
     * app URL viewer.
     */
    private Activity hostActivity;
    /**
     * MODE_REGISTER is the request type handed to the presenter's onCancel when the loading dialog
     * is cancelled.
     */
    public static final int MODE_REGISTER = 1;
    public static final int MODE_LOGIN = 2;
    private Min77TextView termTv;
    private LoginDialog host;
    private Min77EditText accountEt;
    private Min77EditText pwdEt;
    private Button registerBtn;
    private TextView usernameLoginTv;
    private TextView guestLoginTv;
    private ImageView termCheckedIv;
    private ImageView termUncheckedIv;
    private RegisterPresenter registerModel;
    /**
     * Either "account" or "pwd", set only when a field gains focus, and read by restoreInput to
     * pick the field to focus.
     */
    private String focusedField;
    /**
     * Only the account text is kept across screen switches; the password is not saved.
     */
    private String savedAccount;

    /**
     * Resource ids are resolved by name on first use; 0 means not looked up yet, so later
     * initViews calls reuse them.
     */
    private int layoutId;
    private int accountEtId;
    private int pwdEtId;
    private int termTvId;
    private int registerBtnId;
    private int usernameLoginTvId;
    private int guestLoginTvId;
    private int termCheckedIvId;
    private int termUncheckedIvId;
    private RelativeLayout linkLayout;
    /**
     * Holds the latest system-info request; each link tap replaces it with a new one.
     */
    private RequestTaskApi linkTask;
    /**
     * hostActivity holds the same Activity as the inherited activity field. The host supplies
     * setContentView, findViewById and the switches to other screens.
     */
    public AccountRegisterLayout(LoginDialog host, Activity activity) {
        super(activity);
        this.host = host;
        hostActivity = activity;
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
        // The error must be non-null. A null response gives the generic network toast, a user
        // cancel only logs, and anything else toasts the server message; the host is told of the
        // error in all three cases.
        if (SdkConstants.ERROR_RESPONSE_NULL == error.getCode()) {
            Logger.error("response is null");
            ToastUtils.showToastByName(context, "min77_network_error");
        } else if (SdkConstants.ERROR_USER_CANCEL == error.getCode()) {
            Logger.error("user cancel the task");
        } else {
            ToastUtils.showToast(context, error.getMsg());
        }
        host.onLoginError(error);
    }

    @Override
    public void onResult(int requestType, com.dorvolin.sdk.entity.response.BaseResponse data) {
        Logger.debug("register the account or  guest login successfully, so dismiss the dialog");
        // Detaches from the presenter before handing over; the cast expects both register and
        // guest login to return LoginResponseData.
        registerModel.detachCallback(this);
        host.onLoginSuccess((LoginResponseData) data);
    }


    @Override
    public void onModelSuccess(BaseResponse response) {

    }

    @Override
    public void onModelSuccesses(BaseResponse response, String requestName) {
        try{
            // Only the system-info response is handled, opening its app URL in a VIEW intent. A
            // null requestName, failed cast or failed start is caught and only logged.
            if(requestName.equals("GetSystemInfoResponseData")) {
                SystemInfoResponse sysInfo = (SystemInfoResponse)response;
                Intent intent = new Intent("android.intent.action.VIEW");
                Uri content_url = Uri.parse(sysInfo.getAppUrl());
                intent.setData(content_url);
                hostActivity.startActivity(intent);
            }
        }catch (Exception e) {
            Logger.error("AccountRegisterLayout: app url not opened: " + e);
        }


    }

    @Override
    public void onModelFail(Error error) {


    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity; both term images toggle the same checkbox, and the link
        // tap starts a system-info request whose result comes back through onModelSuccesses with
        // this as callback.
        if (usernameLoginTv == v) {
            switchToUsernameLogin();
        } else if (registerBtn == v) {
            doRegister();
        } else if (guestLoginTv == v) {
            doGuestLogin();
        } else if ((termCheckedIv == v) || (termUncheckedIv == v)) {
            toggleTermCheck();
        } else if( linkLayout == v ) {
            SysInfoRequest systemInfoRequest = new SysInfoRequest(activity);
            linkTask = new GetSystemInfoTask(this, systemInfoRequest);
            linkTask.start();
        }
    }

    @Override
    public void onTvClick(View v) {
        // Only termTv registers this listener, so any click on that text opens the agreement page.
        openUserAgreement();
    }

    @Override
    public void onFocusChanged(View view, boolean hasFocus) {
        // Focus loss is not recorded, so focusedField keeps the last field that gained focus.
        if (accountEt == view) {
            if (hasFocus) {
                Logger.debug("account");
                focusedField = "account";
            }
        } else if (pwdEt == view) {
            if (hasFocus) {
                Logger.debug("pwd");
                focusedField = "pwd";
            }
        }
    }

    @Override
    protected void initViews() {
        if (layoutId == 0) {
            layoutId = ResourceUtil.getLayoutId(context, "min77_account_register");
        }
        // The content must be set before the lookups below, since every view is found through the
        // host.
        host.setContentView(layoutId);

        if (accountEtId == 0) {
            accountEtId = ResourceUtil.getId(context, "account_register_account_et");
        }
        if (pwdEtId == 0) {
            pwdEtId = ResourceUtil.getId(context, "account_register_pwd_et");
        }
        if (termTvId == 0) {
            termTvId = ResourceUtil.getId(context, "account_register_term_tv");
        }
        if (registerBtnId == 0) {
            registerBtnId = ResourceUtil.getId(context, "account_register_register_btn");
        }
        if (usernameLoginTvId == 0) {
            usernameLoginTvId = ResourceUtil.getId(context, "account_register_username_login_tv");
        }
        if (guestLoginTvId == 0) {
            guestLoginTvId = ResourceUtil.getId(context, "account_register_guest_login_tv");
        }
        if (termCheckedIvId == 0) {
            termCheckedIvId = ResourceUtil.getId(context, "account_register_term_checked_iv");
        }
        if (termUncheckedIvId == 0) {
            termUncheckedIvId = ResourceUtil.getId(context, "account_register_term_unchecked_iv");
        }

        accountEt = host.findViewById(accountEtId);
        pwdEt = host.findViewById(pwdEtId);
        termTv = host.findViewById(termTvId);
        registerBtn = host.findViewById(registerBtnId);
        usernameLoginTv = host.findViewById(usernameLoginTvId);
        guestLoginTv = host.findViewById(guestLoginTvId);
        termCheckedIv = host.findViewById(termCheckedIvId);
        termUncheckedIv = host.findViewById(termUncheckedIvId);
        // This id is looked up on every call, through hostActivity, and is not cached.
        linkLayout = host.findViewById(ResourceUtil.getId(hostActivity,"tb_ling_login"));

        registerBtn.setOnClickListener(this);
        termTv.setOnTvClickListener(this);
        usernameLoginTv.setOnClickListener(this);
        guestLoginTv.setOnClickListener(this);
        accountEt.setOnEtFocusChangeListener(this);
        pwdEt.setOnEtFocusChangeListener(this);
        pwdEt.setPwdOn();
        termCheckedIv.setOnClickListener(this);
        termUncheckedIv.setOnClickListener(this);
        linkLayout.setOnClickListener(this);

        // Restoring needs the views found above, so it runs last.
        restoreInput();
    }

    @Override
    protected void bindModel() {
        // The presenter is created once and reused; attaching on every init is needed because
        // switchToUsernameLogin and a successful result detach it.
        if (registerModel == null) {
            registerModel = new RegisterPresenter(context, hostActivity);
        }
        registerModel.attachCallback(this);
    }

    @Override
    protected void saveInput() {
        savedAccount = accountEt.getInputText();
    }

    @Override
    protected void restoreInput() {
        if (!TextUtils.isEmpty(savedAccount)) {
            accountEt.setInputText(savedAccount);
        }

        // With "pwd" the password field gets focus; with "account" or null the account field does.
        if ("pwd".equals(focusedField)) {
            Logger.debug("restore pwd");
            pwdEt.requestEtFocus();
        } else {
            Logger.debug("restore else");
            accountEt.requestEtFocus();
        }
    }

    @Override
    protected void onCancelRequest() {
        // Reached from the loading dialog's cancel through CancelListener.
        registerModel.onCancel(MODE_REGISTER);
    }

    /**
     * Checks the account as typed, which must not be null. Blank (after trimming) and malformed
     * values show different toasts. Returns true only when PasswordValidator accepts it.
     */
    private boolean validateAccount(String account) {
        boolean result = false;
        String trimAccount = account.trim();
        if (TextUtils.isEmpty(trimAccount)) {
            ToastUtils.showToastByName(context, "min77_account_empty_error");
        } else if (!PasswordValidator.isValidAccount(account)) {
            ToastUtils.showToastByName(context, "min77_account_formate_error");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 校验密码
     */
    private boolean validatePassword(String password) {
        // A blank value after trimming gives the empty toast; otherwise a failed isValidPassword
        // check gives the format toast, and only a pass returns true.
        boolean result = false;
        String trimPwd = password.trim();
        if (TextUtils.isEmpty(trimPwd)) {
            ToastUtils.showToastByName(context, "min77_password_error");
        } else if (!PasswordValidator.isValidPassword(password)) {
            ToastUtils.showToastByName(context, "min77_password_format_error");
        } else {
            result = true;
        }
        return result;
    }

    private boolean validateAccountAndPassword(String account, String password) {
        boolean result = false;
        // The password is checked only when the account passes, so one tap shows at most one
        // toast.
        result = validateAccount(account);
        if (result) {
            result = validatePassword(password);
        }
        return result;
    }

    private void switchToUsernameLogin() {
        // Detaches first, then saves the account text, so the next init of this instance refills
        // it.
        registerModel.detachCallback(this);
        saveInput();
        host.showAccountLogin();
    }

    private void openUserAgreement() {
        // Opens the fixed agreement page through the inherited activity; unlike onModelSuccesses,
        // nothing catches a failed start.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("https://terms.example/agreement.html");
        intent.setData(content_url);
        activity.startActivity(intent);
    }

    private void doRegister() {
        Logger.debug("AccountRegisterLayout doRegister() called");
        String account = accountEt.getInputText();
        String pwd = pwdEt.getInputText();
        // The format checks run on the input as it is sent (the blank checks trim). The terms check
        // runs only after valid input, so its toast never stacks with a format toast.
        if (validateAccountAndPassword(account, pwd) && checkTermAccepted()) {
            registerModel.register(account, pwd);
        }
    }

    private void doGuestLogin() {
        Logger.debug("AccountRegisterLayout doGuestLogin() called");
        // Guest login skips input validation and the terms check.
        registerModel.guestLogin();
    }

    private void toggleTermCheck() {
        // Each image flips independently: checked goes from VISIBLE to GONE and from anything else
        // to VISIBLE, while unchecked goes to VISIBLE unless already visible. From checked GONE
        // and unchecked VISIBLE, one tap gives VISIBLE and GONE.
        int checkedVisiblity = termCheckedIv.getVisibility();
        termCheckedIv.setVisibility((checkedVisiblity == View.VISIBLE) ? View.GONE : View.VISIBLE);
        termUncheckedIv.setVisibility((termUncheckedIv.getVisibility() != View.VISIBLE) ? View.VISIBLE : View.GONE);
    }

    private boolean isTermChecked() {
        // The checkbox state lives only in these visibilities; it counts as checked only when the
        // checked image is VISIBLE and the unchecked one is GONE.
        return (termCheckedIv.getVisibility() == View.VISIBLE) && (termUncheckedIv.getVisibility() == View.GONE);
    }

    private boolean checkTermAccepted() {
        boolean result = true;
        if (!isTermChecked()) {
            result = false;
            ToastUtils.showToastByName(context, "min77_account_register_term_check_hint");
        }
        return result;
    }
}
