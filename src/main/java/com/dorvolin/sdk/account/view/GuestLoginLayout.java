/*
 * Runs the choose-login screen inside a LoginDialog host. initViews sets the content, finds the
 * guest and account image-and-text pairs plus the link layout, and makes this object their click
 * listener; bindModel attaches it to a ChooseLoginPresenter. Guest taps call the presenter, whose
 * outcome returns through the onResult overloads to the host's onLoginError or onLoginSuccess,
 * while account taps ask the host for another screen. No input is kept, so saveInput and
 * restoreInput are empty.
 */
package com.dorvolin.sdk.account.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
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
import com.dorvolin.sdk.present.ChooseLoginPresenter;
import com.dorvolin.sdk.util.Logger;
import com.dorvolin.sdk.util.ResourceUtil;
import com.dorvolin.sdk.util.ToastUtils;

/**
 * Choose-login screen: start a guest login through ChooseLoginPresenter, or switch to the account
 * login screen.
 */
public class GuestLoginLayout extends BaseLayout implements MvpView {
  private LoginDialog host;
  private ImageView guestImg;
  private TextView guestTv;
  private ImageView accountImg;
  private TextView accountTv;
  private ChooseLoginPresenter model;

  private Activity hostActivity;
  private RequestTaskApi linkTask;
  private RelativeLayout linkLayout;
  private int layoutId;
  private int guestImgId;
  private int guestTvId;
  private int accountImgId;
  private int accountTvId;

  public GuestLoginLayout(LoginDialog host, Activity activity) {
    super(activity);
    this.host = host;
    this.hostActivity = activity;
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
    // The error must be non-null; a null response gives the network toast, a user cancel only
    // logs, other codes toast the server message, and the host hears of every error.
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
    Logger.debug("guest login successfully, so dismiss the dialog");
    // Detaches before handing over; the cast expects the guest login result to be
    // LoginResponseData.
    model.detachCallback(this);
    host.onLoginSuccess((LoginResponseData) data);
  }

  @Override
  protected void initViews() {
    // Resource ids are resolved by name once; 0 means not looked up yet.
    if (layoutId == 0) {
      layoutId = ResourceUtil.getLayoutId(context, "min77_choose_login");
    }

    // Content is set first so the lookups below find the new views.
    host.setContentView(layoutId);

    if (guestImgId == 0) {
      guestImgId = ResourceUtil.getId(context, "min77_choose_login_guest_img");
    }
    if (guestTvId == 0) {
      guestTvId = ResourceUtil.getId(context, "min77_choose_login_guest_tv");
    }
    if (accountImgId == 0) {
      accountImgId = ResourceUtil.getId(context, "min77_choose_login_account_img");
    }
    if (accountTvId == 0) {
      accountTvId = ResourceUtil.getId(context, "min77_choose_login_account_tv");
    }

    guestImg = host.findViewById(guestImgId);
    guestTv = host.findViewById(guestTvId);
    accountImg = host.findViewById(accountImgId);
    accountTv = host.findViewById(accountTvId);
    // Looked up on every call through hostActivity and not cached.
    linkLayout = host.findViewById(ResourceUtil.getId(hostActivity,"tb_ling_login"));

    guestImg.setOnClickListener(this);
    guestTv.setOnClickListener(this);
    accountImg.setOnClickListener(this);
    accountTv.setOnClickListener(this);
    linkLayout.setOnClickListener(this);
  }

  @Override
  protected void bindModel() {
    if (model == null) {
      // Created once; attaching on every init re-links it after a successful login has detached
      // it.
      model = new ChooseLoginPresenter(context, hostActivity);
    }
    model.attachCallback(this);
  }

  @Override
  protected void saveInput() {

  }

  @Override
  protected void restoreInput() {

  }

  @Override
  protected void onCancelRequest() {
    // Cancelling the loading dialog forwards the fixed request type 1 to the presenter.
    model.onCancel(1);

  }

  @Override
  public void onModelFail(Error error) {

  }

  @Override
  public void onModelSuccess(BaseResponse data) {

  }

  @Override
  public void onClick(View v) {
    // The image and text of each pair act the same; matching is by identity.
    if ((guestImg == v) || (guestTv == v)) {
      model.guestLogin();
    } else if ((accountImg == v) || (accountTv == v)) {
      openAccountLogin();
    } else if( linkLayout == v ) {
      SysInfoRequest systemInfoRequest = new SysInfoRequest(activity);
      linkTask = new GetSystemInfoTask(this, systemInfoRequest);
      linkTask.start();
    }
  }

  private void openAccountLogin() {
    // Asks the host for its register screen.
    host.showRegister();
  }

  @Override
  public void onModelSuccesses(BaseResponse response, String requestName) {
    try{
      // Only the system-info response is handled; a null requestName, failed cast or failed start
      // is caught and only logged.
      if(requestName.equals("GetSystemInfoResponseData")) {
        SystemInfoResponse sysInfo = (SystemInfoResponse)response;
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri content_url = Uri.parse(sysInfo.getAppUrl());
        intent.setData(content_url);
        hostActivity.startActivity(intent);
      }
    }catch (Exception e) {
      Logger.error("GuestLoginLayout: app url not opened: " + e);
    }
  }
}
