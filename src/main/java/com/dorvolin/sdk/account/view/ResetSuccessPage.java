/*
 * Final screen of the password reset: it shows the reset username highlighted inside a hint and,
 * on confirm, hands that name to the dialog's showAccountLogin. setUsername has to run before
 * initViews, which builds the hint from it. The page sends no requests, so its result callbacks
 * and input hooks do nothing.
 */
package com.dorvolin.sdk.account.view;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorvolin.sdk.login.LoginDialog;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.util.ResourceUtil;
import com.dorvolin.sdk.util.SpanUtils;

public class ResetSuccessPage extends BaseLayout {
	private LoginDialog listener;
	private String username;

	private TextView hintTv;
	private Button confirmBtn;
	private int resetSuccessLayoutId;
	private int hintTvId;
	private int confirmBtnId;

	public ResetSuccessPage(LoginDialog listener, Activity activity){
		super(activity);
		this.listener = listener;
	}

	/**
	 * go to login page
	 * 
	 */
	private void goToLogin() {
		listener.showAccountLogin(username);
	}
	
	private void showHint() {
		// Same three-part scheme as the reset page: the colors pair by index with the strings, so
		// the username in the middle gets the second color.
		final int textColors[] = { 0xFFB3B3B3, 0xFF0099FF, 0xFFB3B3B3 };

		String beginString = context.getString(ResourceUtil
				.getStringId(context, "min77_reset_pwd_hint_begin"));
		String endString = context.getString(ResourceUtil
				.getStringId(context, "min77_reset_pwd_hint_end"));
		String[] textStrings = { beginString, username, endString };

		SpanUtils.setColoredText(hintTv, textColors, textStrings);
	}
	
	
	@Override
	public void onResult(int requestType, com.dorvolin.sdk.entity.Error error) {

	}

	@Override
	public void onResult(int requestType, BaseResponse response) {

	}
	
	/**
	 * set user name
	 * @param username
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	protected void initViews() {
		// Ids are resolved by name on the first call only.
		if (0 == resetSuccessLayoutId) {
			resetSuccessLayoutId = ResourceUtil.getLayoutId(
					context, "min77_resetpwd_success");
		}
		// 设置总布局
		listener.setContentView(resetSuccessLayoutId);
		if (0 == hintTvId) {
			hintTvId = ResourceUtil.getId(
					context, "reset_pwd_success_hint_tv");
		}
		if (0 == confirmBtnId) {
			confirmBtnId = ResourceUtil.getId(
					context, "reset_pwd_success_confirm_btn");
		}
		hintTv = listener.findViewById(hintTvId);
		confirmBtn = listener.findViewById(confirmBtnId);

		confirmBtn.setOnClickListener(this);
		// The hint is drawn after the views are found, using the username given to setUsername.
		showHint();
	}


	@Override
	protected void bindModel() {};

	@Override
	protected void saveInput() {}

	@Override
	protected void restoreInput() {}

	@Override
	protected void onCancelRequest() {}

	
	@Override
	public void onClick(View v) {
		if (confirmBtn == v) {
			// The same username shown in the hint is passed on to the dialog.
			goToLogin();
		}
	}
}
