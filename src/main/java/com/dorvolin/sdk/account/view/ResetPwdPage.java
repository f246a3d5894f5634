package com.dorvolin.sdk.account.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolin.sdk.login.LoginDialog;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.entity.response.ResetPwdResponse;
import com.dorvolin.sdk.present.ResetPwdPresent;
import com.dorvolin.sdk.util.Logger;
import com.dorvolin.sdk.util.PasswordValidator;
import com.dorvolin.sdk.util.ResourceUtil;
import com.dorvolin.sdk.util.SpanUtils;
import com.dorvolin.sdk.util.ToastUtils;
import com.dorvolin.sdk.widget.Min77EditText;

/**
 * Page where a new password is entered. setResetParams must be called before it is shown, because
 * the hint and the request read those values.
 */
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

	private String userName;
	private String resetToken;
	private String verifyCode;

	/**presenter*/
	private ResetPwdPresent resetPresenter;

	public ResetPwdPage(LoginDialog listener, Activity activity) {
		super(activity);
		this.listener = listener;
	}

	/**
	 * step to reset successfully page with the given value if it is not
	 * empty, otherwise pop the toast hint
	 * 
	 * @param resetToken
	 */
	private void submitResetToken(final String resetToken) {
		// An empty value shows the reset error toast and keeps the user on this page.
		if (checkToken(resetToken)) {
			resetPresenter.detachCallback(this);
			saveInput();
			listener.showReset(resetToken);
		}
	}

	/**
	 * check if the reset token is null or empty
	 * 
	 * @param resetToken
	 * @return
	 */
	private boolean checkToken(String resetToken) {
		if (TextUtils.isEmpty(resetToken)) {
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
		if (!PasswordValidator.isValidPassword(newPwd)) {
			ToastUtils.showToastByName(context,
					"min77_password_format_error");
			return false;
		}
		return true;
	}

	private void showResetHint() {
		// Colours pair with textStrings by index, so both arrays need the same length. The middle
		// entry, the username, gets the differing colour.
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
		// Detach before switching pages so a pending reset result does not call back here.
		resetPresenter.detachCallback(this);
		saveInput();
		listener.showBind();
	}

	/**
	 * execute the reset password action
	 */
	private void doResetPwd2() {
		String newPwd = newPwdEt.getInputText();
		if (checkNewPassword(newPwd)) {
			Logger.debug("ResetPwdLayout doResetPwd() is called");
			// The token and code stored by setResetParams go with the new password.
			resetPresenter.resetPwd2(resetToken, verifyCode, newPwd);
		}
	}

	@Override
	public void onResult(int requestType, com.dorvolin.sdk.entity.Error error) {
		// -1001 means no response and shows the network toast. -1002 is a user cancel and is only
		// logged. Any other code shows the server's message.
		if (-1001 == error.getCode()) {
			Logger.error("response is null");
			ToastUtils.showToastByName(context,
					"min77_network_error");
		} else if (-1002 == error.getCode()) {
			Logger.error("user cancel the task");
		} else {
			ToastUtils.showToast(context, error.getMsg());
		}
	}

	@Override
	public void onResult(int requestType, BaseResponse response) {
		Logger.debug("reset pwd successfully, so step to reset successfully page");
		// The username in the response is what is passed on to the next page.
		submitResetToken(((ResetPwdResponse) response).getUsername());
	}

	/**
	 * set reset password request parameters
	 * 
	 * @param userName
	 * @param resetToken
	 * @param verifyCode
	 */
	public void setResetParams(String userName, String resetToken,
			String verifyCode) {
		this.userName = userName;
		this.resetToken = resetToken;
		this.verifyCode = verifyCode;
	}

	@Override
	protected void initViews() {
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
		backButton = (ImageView) listener.findViewById(backButtonId);
		hintTv = (TextView) listener.findViewById(hintTvId);
		newPwdEt = (Min77EditText) listener.findViewById(newPwdEtId);
		confirmBtn = (Button) listener.findViewById(confirmBtnId);

		backButton.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
		// The hint is built here, so userName must already be set.
		showResetHint();
		restoreInput();
	}

	@Override
	protected void bindModel() {
		if (resetPresenter == null) {
			resetPresenter = new ResetPwdPresent(context);
		}
		resetPresenter.attachCallback(this);
	}

	@Override
	protected void saveInput() {

	}

	@Override
	protected void restoreInput() {
		// No input is kept between visits, so only focus is restored.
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
			doResetPwd2();
		}
	}
}
