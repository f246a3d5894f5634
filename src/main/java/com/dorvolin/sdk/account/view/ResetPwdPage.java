/*
 * Shows the step where a new password is entered after verification. setResetParams has to run
 * before the page is shown, because initViews draws the hint from userName and doResetPwd sends
 * phone and verifyCode. Confirm checks the new password and calls ResetPwdPresenter. On success,
 * the username from the response is passed to the success page after the presenter is detached.
 * Errors only show a toast, so the user stays here to retry; back detaches the presenter and
 * returns to find-password.
 */
package com.dorvolin.sdk.account.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolin.sdk.login.LoginDialog;
import com.dorvolin.sdk.config.SdkConstants;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.entity.response.ResetPwdResponse;
import com.dorvolin.sdk.present.ResetPwdPresenter;
import com.dorvolin.sdk.util.Logger;
import com.dorvolin.sdk.util.PasswordValidator;
import com.dorvolin.sdk.util.ResourceUtil;
import com.dorvolin.sdk.util.SpanUtils;
import com.dorvolin.sdk.util.ToastUtils;
import com.dorvolin.sdk.widget.Min77EditText;

public class ResetPwdPage extends BaseLayout {
	private LoginDialog listener;
	private ImageView backButton;
	private TextView hintTv;
	private Min77EditText newPwdEt;
	private Button confirmBtn;

	private int resetLayoutId;
	private int backButtonId;
	private int hintTvId;
	private int newPwdEtId;
	private int confirmBtnId;

	/**
	 * userName appears only in the hint text; phone and verifyCode are what the request sends.
	 */
	private String userName;
	private String phone;
	private String verifyCode;

	/**presenter*/
	private ResetPwdPresenter resetPresenter;

	public ResetPwdPage(LoginDialog listener, Activity activity) {
		super(activity);
		this.listener = listener;
	}

	/**
	 * step to reset successfully page with the given value if it is not
	 * empty, otherwise pop the toast hint
	 * 
	 * @param username
	 */
	private void submitUsername(final String username) {
		// A response with an empty username shows the reset error toast and the page stays open.
		if (checkUsername(username)) {
			resetPresenter.detachCallback(this);
			saveInput();
			listener.showResetSuccess(username);
		}
	}

	/**
	 * check if the username is null or empty
	 * 
	 * @param username
	 * @return
	 */
	private boolean checkUsername(String username) {
		// Unlike the password check, no trimming is done, so a username made of spaces passes.
		if (TextUtils.isEmpty(username)) {
			ToastUtils.showToastByName(context,
					"min77_reset_pwd_error");
			return false;
		}
		return true;
	}

	private boolean checkNewPassword(String newPwd) {
		// Whitespace-only input counts as empty. The format check runs on the text that is sent.
		if (TextUtils.isEmpty(newPwd.trim())) {
			ToastUtils.showToastByName(context,
					"min77_password_error");
			return false;
		}
		// The format check runs only after the emptiness check, so blank input always shows the
		// plain password toast.
		if (!PasswordValidator.isValidPassword(newPwd)) {
			ToastUtils.showToastByName(context,
					"min77_password_format_error");
			return false;
		}
		return true;
	}

	private void showResetHint() {
		// Colors and strings pair by index, so only the middle entry, the username, gets the
		// second color.
		final int textColors[] = { 0xFFB3B3B3, 0xFF0099FF, 0xFFB3B3B3 };

		String beginString = context.getString(ResourceUtil
				.getStringId(context, "min77_reset_pwd_hint_begin"));
		String endString = context.getString(ResourceUtil
				.getStringId(context, "min77_reset_pwd_hint_end"));
		String[] textStrings = { beginString, userName, endString };

		Logger.debug("begin = " + beginString + "end = " + endString + ",user = "
				+ userName);

		SpanUtils.setColoredText(hintTv, textColors, textStrings);
	}

	/**
	 * leave the reset password page
	 * 
	 */
	private void goBack() {
		resetPresenter.detachCallback(this);
		saveInput();
		listener.showFindPwd();
	}

	/**
	 * execute the reset password action
	 */
	private void doResetPwd() {
		String newPwd = newPwdEt.getInputText();
		if (checkNewPassword(newPwd)) {
			// Nothing is sent when the check fails; checkNewPassword has already shown the toast.
			Logger.debug("ResetPwdLayout doResetPwd() is called");
			// The phone and code stored by setResetParams go with the new password.
			resetPresenter.resetPwd(phone, verifyCode, newPwd);
		}
	}

	@Override
	public void onResult(int requestType, com.dorvolin.sdk.entity.Error error) {
		// Unlike the login page, no dialog callback follows, so the page stays open after any
		// error.
		if (SdkConstants.ERROR_RESPONSE_NULL == error.getCode()) {
			Logger.error("response is null");
			ToastUtils.showToastByName(context,
					"min77_network_error");
		} else if (SdkConstants.ERROR_USER_CANCEL == error.getCode()) {
			Logger.error("user cancel the task");
		} else {
			ToastUtils.showToast(context, error.getMsg());
		}
	}

	@Override
	public void onResult(int requestType, BaseResponse response) {
		Logger.debug("reset pwd successfully, so step to reset successfully page");
		// The cast expects the reset response to be ResetPwdResponse, and its username, not the
		// one from setResetParams, moves on.
		submitUsername(((ResetPwdResponse) response).getUsername());
	}

	/**
	 * set reset password request parameters
	 * 
	 * @param userName
	 * @param phone
	 * @param verifyCode
	 */
	public void setResetParams(String userName, String phone,
			String verifyCode) {
		this.userName = userName;
		this.phone = phone;
		this.verifyCode = verifyCode;
	}

	@Override
	protected void initViews() {
		// Ids are resolved by name on the first call and reused when the page is shown again.
		if (0 == resetLayoutId) {
			resetLayoutId = ResourceUtil.getLayoutId(context,
					"min77_resetpwd");
		}
		// 设置总布局
		listener.setContentView(resetLayoutId);
		if (0 == backButtonId) {
			backButtonId = ResourceUtil.getId(context,
					"reset_pwd_back_iv");
		}
		if (0 == hintTvId) {
			hintTvId = ResourceUtil.getId(context,
					"reset_pwd_hint_tv");
		}
		if (0 == newPwdEtId) {
			newPwdEtId = ResourceUtil.getId(context,
					"reset_pwd_pwd_et");
		}
		if (0 == confirmBtnId) {
			confirmBtnId = ResourceUtil.getId(context,
					"reset_pwd_confirm_btn");
		}
		backButton = listener.findViewById(backButtonId);
		hintTv = listener.findViewById(hintTvId);
		newPwdEt = listener.findViewById(newPwdEtId);
		confirmBtn = listener.findViewById(confirmBtnId);

		backButton.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
		// The hint is drawn on every show, so it reflects the userName set most recently before
		// that show.
		showResetHint();
		restoreInput();
	}

	@Override
	protected void bindModel() {
		if (resetPresenter == null) {
			resetPresenter = new ResetPwdPresenter(context);
		}
		resetPresenter.attachCallback(this);
	}

	@Override
	protected void saveInput() {

	}

	@Override
	protected void restoreInput() {
		// Only focus is restored; the field gets no text.
		newPwdEt.requestEtFocus();
	}

	/**
	 * cancel http request
	 */
	@Override
	protected void onCancelRequest() {
		resetPresenter.onCancel(1);
	}

	@Override
	public void onClick(View v) {
		if (backButton == v) {
			goBack();
		} else if (confirmBtn == v) {
			doResetPwd();
		}
	}
}
