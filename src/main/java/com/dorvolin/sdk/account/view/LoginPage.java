/*
 * Builds the account login screen inside LoginDialog. initViews resolves resource ids once, wires
 * clicks, focus and the username drop list, then calls restoreInput to fill the fields from a
 * preset name, a cached name or the first stored account. The login button sends the typed values
 * through LoginPresenter once neither is blank, and the two onResult callbacks hand failure or
 * success back to the dialog. Going to register or find-password detaches the presenter and saves
 * the typed name, so the next restoreInput can put it back. The tb_ling_login area starts a
 * system-info task with this page as its receiver, and onModelSuccesses opens the app URL from
 * that response.
 */
package com.dorvolin.sdk.account.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.dorvolin.sdk.present.LoginPresenter;
import com.dorvolin.sdk.util.AccountStore;
import com.dorvolin.sdk.util.Logger;
import com.dorvolin.sdk.util.ResourceUtil;
import com.dorvolin.sdk.util.ToastUtils;
import com.dorvolin.sdk.widget.Min77EditText;
import com.dorvolin.sdk.widget.OnEtDropListener;
import com.dorvolin.sdk.widget.OnEtFocusChangeListener;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Login page of the dialog: lists stored accounts, prefills the last one and sends the login
 * through LoginPresenter. The name held in selectedUsername is kept out of the drop list while it is
 * shown in the username field.
 */
public class LoginPage extends BaseLayout implements AdapterView.OnItemClickListener, MvpView,
		OnEtDropListener, OnEtFocusChangeListener {
	/**
	 * 用户名和密码
	 */
	private LoginDialog listener;
	private Min77EditText usernameEt;
	private LinearLayout dropLayout;
	private ListView usernameList;
	private Min77EditText pwdEt;

	/**
	 * 登录、注册、忘记密码按钮和跳转链接布局
	 */
	private Button loginBtn;
	private TextView registerTv;
	private TextView findPwdTv;
	private RelativeLayout tbLoginLayout;

	/**
	 * 预留的用户名和上次焦点位置
	 */
	private String presetUsername;
	/**
	 * Username typed when the page was left for register or find-password, written by saveInput
	 * and read by restoreInput.
	 */
	private String cachedUsername;
	/**
	 * Holds "username" or "pwd" for the last field that gained focus; stays null until one does,
	 * and restoreInput uses it to choose where focus goes.
	 */
	private String focusedField;
	/**
	 * Stored accounts from AccountStore, keyed by username; a value of a single space means no
	 * password is remembered, and it is shown as empty.
	 */
	private Map localLoginInfo;
	/**
	 * Usernames in the map's key order, backing usernameAdapter directly; rows are removed and
	 * inserted in place, followed by notifyDataSetChanged.
	 */
	private List usernameItems;
	/**
	 * An empty string means no name is held out of the drop list.
	 */
	private String selectedUsername = "";
	private ArrayAdapter usernameAdapter;

	/**
	 * 整个登录页面布局和元素id
	 */
	private int layoutId;
	/**
	 * Like layoutId, these ids stay 0 until initViews looks them up by name; once non-zero they
	 * are reused each time the page is shown again.
	 */
	private int usernameEtId;
	private int dropLayoutId;
	private int dropListId;
	private int pwdEtId;
	private int loginBtnId;
	private int registerTvId;
	private int findPwdTvId;

	/**
	 * present
	 */
	private LoginPresenter loginPresenter;

	/**
	 * 系统信息请求任务和宿主Activity
	 */
	private RequestTaskApi authTask;
	/**
	 * Used to look up the tb_ling_login id and to start the VIEW intent for the app URL.
	 */
	private Activity hostActivity;

	public LoginPage(LoginDialog listener, Activity activity) {
		super(activity);
		this.hostActivity = activity;
		this.listener = listener;
	}

	/**
	 * populate the local login info to username drop list and the first record
	 * to edittext views if necessary
	 * 
	 * @param fillEtFlag
	 *            -true to fill the first user info to usernameEt and pwdEt as
	 *            well, false only fill it to username drop list
	 */
	@SuppressWarnings({ "unchecked" })
	private void populateLocalLoginInfo(boolean fillEtFlag) {
		// The store is read again on every call, so an account written by saveLastAccount in
		// restoreInput just before is included.
		localLoginInfo = AccountStore.getLoginInfo(context);
		Logger.debug("populateLocalLoginInfo() = " + localLoginInfo.keySet());
		// Copying the keys into a LinkedList lets rows be moved without changing the map. Example:
		// stored keys a, b, c with fillEtFlag true puts a in the fields and leaves b, c in the
		// list.
		usernameItems = new LinkedList(localLoginInfo.keySet());
		if (fillEtFlag && usernameItems.size() > 0) {
			selectedUsername = (String) usernameItems.remove(0);
			String memoryPwd = (String) localLoginInfo.get(selectedUsername);
			usernameEt.setInputText(selectedUsername);
			// A single space marks an account with no remembered password, so the field is left
			// empty instead.
			if (memoryPwd.equals(" ")) {
				memoryPwd = "";
			}
			pwdEt.setInputText(memoryPwd);
		}
		// The adapter wraps usernameItems itself, so later edits to that list appear once
		// notifyDataSetChanged is called.
		usernameAdapter = new ArrayAdapter(context,
				ResourceUtil.getLayoutId(context, "min77_username_drop"), usernameItems);
		usernameList.setAdapter(usernameAdapter);
	}

	/**
	 * validate the username and password
	 * 
	 * @param username
	 *            to be validated
	 * @param pwd
	 *            to be validated
	 * @return true if valid, otherwise false
	 */
	private boolean validateCredentials(final String username, final String pwd) {
		// The password is only checked when the username passes, so a failed attempt shows at most
		// one toast.
		if (checkUsername(username)) {
			return checkPassword(pwd);
		}
		return false;
	}

	/**
	 * inter used to pop the toast hint if it is empty
	 */
	private boolean checkUsername(String username) {
		// Trimming means whitespace-only input is rejected, but the untrimmed text is still what
		// doLogin sends.
		if (TextUtils.isEmpty(username.trim())) {
			ToastUtils.showToastByName(context,
					"min77_username_empty_error");
			return false;
		}
		return true;
	}

	/**
	 * inter used to pop the toast hint if it is empty
	 */
	private boolean checkPassword(String pwd) {
		if (TextUtils.isEmpty(pwd.trim())) {
			ToastUtils.showToastByName(context,
					"min77_password_error");
			return false;
		}
		return true;
	}

	/**
	 * récupère la page de récupération du mot de passe
	 * 
	 */
	private void goToFindPassword() {
		// Detaching first stops this page from receiving presenter callbacks while another page is
		// shown; saveInput keeps the typed name and clears the preset for the return trip.
		loginPresenter.detachCallback(this);
		saveInput();
		listener.showFindPwd();
	}

	/**
	 * récupère la page d’enregistrement
	 * 
	 */
	private void goToRegister() {
		loginPresenter.detachCallback(this);
		saveInput();
		listener.showRegister();
	}

	/**
	 * Execute the login action
	 */
	private void doLogin() {
		String username = usernameEt.getInputText();
		String password = pwdEt.getInputText();
		if (validateCredentials(username, password)) {
			// Both values go to the presenter as typed, without trimming.
			loginPresenter.login(username, password);
		}
	}

	@Override
	public void onResult(int requestType, com.dorvolin.sdk.entity.Error error) {
		// A null response shows the network toast, a user cancel is only logged, and any other
		// error shows its server message; in every case the dialog is told through onLoginError.
		if (SdkConstants.ERROR_RESPONSE_NULL == error.getCode()) {
			Logger.error("response is null");
			ToastUtils.showToastByName(context,
					"min77_network_error");
		} else if (SdkConstants.ERROR_USER_CANCEL == error.getCode()) {
			Logger.error("user cancel the task");
		} else {
			ToastUtils.showToast(context, error.getMsg());
		}
		listener.onLoginError(error);
	}

	@Override
	public void onResult(int requestType, com.dorvolin.sdk.entity.response.BaseResponse response) {
		// The page stops listening before control passes to the dialog; the cast expects the login
		// response to be LoginResponseData.
		loginPresenter.detachCallback(this);
		listener.onLoginSuccess((LoginResponseData) response);
	}

	@Override
	public void onFocusChanged(View view, boolean hasFocus) {
		// Only gaining focus is recorded, so losing focus leaves the last value in place.
		if (usernameEt == view) {
			if (hasFocus) {
				focusedField = "username";
			}
		} else if (pwdEt == view) {
			if (hasFocus) {
				focusedField = "pwd";
			}
		}
	}

	/**
	 * set the username to be preset on the login page
	 * 
	 * @param username to be preset
	 */
	public void setPresetUsername(String username) {
		presetUsername = username;
	}

	@Override
	public void attachView(View v) {

	}

	@Override
	public void onEtDrop(View view, boolean dropOn) {
		Logger.debug("dropOn = " + dropOn);
		if (dropOn) {
			// When the list opens and the field no longer holds the held-out name, that name goes
			// back to the front. Example: held "a", field edited to "ab", list [b, c] becomes [a,
			// b, c] and nothing is held out.
			if (!selectedUsername.equals(usernameEt.getInputText())
					&& !TextUtils.isEmpty(selectedUsername)) {
				usernameItems.add(0, selectedUsername);
				selectedUsername = "";
				usernameAdapter.notifyDataSetChanged();
			}
			dropLayout.setVisibility(View.VISIBLE);
		} else {
			dropLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initViews() {
		// Resource ids are looked up by name only on the first call.
		if (0 == layoutId) {
			layoutId = ResourceUtil.getLayoutId(context, "min77_login");
		}
		// 设置总布局
		listener.setContentView(layoutId);
		if (0 == usernameEtId) {
			usernameEtId = ResourceUtil
					.getId(context, "login_username_et");
		}
		if (0 == dropLayoutId) {
			dropLayoutId = ResourceUtil.getId(
					context, "login_drop_username_ll");
		}
		if (0 == dropListId) {
			dropListId = ResourceUtil.getId(
					context, "login_drop_username_lv");
		}
		if (0 == pwdEtId) {
			pwdEtId = ResourceUtil.getId(context,
					"login_pwd_et");
		}
		if (0 == loginBtnId) {
			loginBtnId = ResourceUtil.getId(context,
					"login_login_btn");
		}
		if (0 == registerTvId) {
			registerTvId = ResourceUtil.getId(context,
					"login_register_tv");
		}
		if (0 == findPwdTvId) {
			findPwdTvId = ResourceUtil.getId(context,
					"login_find_pwd_tv");
		}
		usernameEt = listener.findViewById(usernameEtId);
		dropLayout = listener.findViewById(dropLayoutId);
		usernameList = listener.findViewById(dropListId);
		pwdEt = listener.findViewById(pwdEtId);
		loginBtn = listener.findViewById(loginBtnId);
		registerTv = listener.findViewById(registerTvId);
		findPwdTv = listener.findViewById(findPwdTvId);
		// This id is looked up through the host activity on every call and is not cached like the
		// others.
		tbLoginLayout = listener.findViewById(ResourceUtil.getId(
				hostActivity, "tb_ling_login"));
		
		usernameEt.setOnEtDropListener(this);
		loginBtn.setOnClickListener(this);
		registerTv.setOnClickListener(this);
		findPwdTv.setOnClickListener(this);
		tbLoginLayout.setOnClickListener(this);
		usernameEt.setOnEtFocusChangeListener(this);
		pwdEt.setOnEtFocusChangeListener(this);
		usernameList.setOnItemClickListener(this);
		// restoreInput runs last because it writes into the views found above.
		restoreInput();
	}

	@Override
	public void cancelTask(int taskType) {

	}

	@Override
	protected void bindModel() {
		if (loginPresenter == null) {
			// The presenter is created once and reused; attachCallback runs on every bind and is
			// paired with the detachCallback calls made when leaving the page.
			loginPresenter = new LoginPresenter(context);
		}
		loginPresenter.attachCallback(this);
	}

	@Override
	public void detachView() {

	}

	@Override
	protected void saveInput() {
		cachedUsername = usernameEt.getInputText();
		// Clearing the preset makes the next restoreInput take the stored-account path and then
		// apply cachedUsername.
		presetUsername = "";
	}

	@Override
	protected void restoreInput() {
		// A preset name gets an empty password and password focus, and the list is rebuilt without
		// touching the fields.
		if (!TextUtils.isEmpty(presetUsername)) {
			usernameEt.setInputText(presetUsername);
			pwdEt.setInputText("");
			pwdEt.requestEtFocus();

			AccountStore.saveLastAccount(context, presetUsername);

			populateLocalLoginInfo(false);
		} else {
			populateLocalLoginInfo(true);
		}
		// Where no preset was applied, a name cached by saveInput replaces the stored record.
		if (TextUtils.isEmpty(presetUsername) && !TextUtils.isEmpty(cachedUsername)) {
			// Only the username is replaced; pwdEt keeps the password filled from the first stored
			// account, and cachedUsername stays set for later restores.
			usernameEt.setInputText(cachedUsername);
		}
		// On the first show focusedField is null, so the username field gets focus.
		if ("pwd".equals(focusedField)) {
			pwdEt.requestEtFocus();
		} else {
			usernameEt.requestEtFocus();
		}
	}

	/**
	 * cancel http request
	 */
	@Override
	protected void onCancelRequest() {
		loginPresenter.onCancel(1);
	}

	@Override
	public boolean isViewAttached() {
		return false;
	}

	@Override
	public void onModelSuccess(BaseResponse response) {
	}

	@Override
	public void onModelFail(Error err) {

	}

	@Override
	public void onModelSuccesses(BaseResponse response, String flag) {
		try {
			// Responses with any other flag are ignored.
			if (flag.equals("GetSystemInfoResponseData")) {
				SystemInfoResponse sysInfo = (SystemInfoResponse) response;
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setData(Uri.parse(sysInfo.getAppUrl()));
				hostActivity.startActivity(intent);
			}
		} catch (Exception e) {
			// Any exception from the cast, the URL parse or startActivity is logged here, and the
			// page stays as it is.
			Logger.error("LoginPage: app url not opened: " + e);
		}
	}

	@Override
	public void onClick(View v) {
		if (registerTv == v) {
			goToRegister();
		} else if (loginBtn == v) {
			doLogin();
		} else if (findPwdTv == v) {
			goToFindPassword();
		} else if (tbLoginLayout == v) {
			SysInfoRequest request = new SysInfoRequest(activity);
			// This page is passed to the task as its receiver, and start begins the request.
			authTask = new GetSystemInfoTask(this, request);
			authTask.start();
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The name is read by position before the list is changed, since position indexes the list
		// as shown.
		String newUsername = (String) usernameItems.get(position);
		String memoryPwd = (String) localLoginInfo.get(newUsername);
		usernameEt.setInputText(newUsername);
		usernameEt.closeDropOn();
		if (memoryPwd.equals(" ")) {
			memoryPwd = "";
		}
		pwdEt.setInputText(memoryPwd);
		dropLayout.setVisibility(View.GONE);
		// The clicked row and the held-out name swap places. Example: list [b, c], held a, click
		// on c at position 1: the fields show c, the list becomes [a, b] and c is held out.
		newUsername = (String) usernameItems.remove(position);
		if (!TextUtils.isEmpty(selectedUsername)) {
			usernameItems.add(0, selectedUsername);
		}
		selectedUsername = newUsername;
		usernameAdapter.notifyDataSetChanged();
	}
}
