/*
 * Base for the dialog screens: keeps the Activity and its application Context, declares the hooks
 * each screen fills, and owns one loading dialog whose cancel reaches onCancelRequest through
 * CancelListener.
 */
package com.dorvolin.sdk.account.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dorvolin.sdk.view.LoadingView;
import com.dorvolin.sdk.widget.LoadingDialog;

public abstract class  BaseLayout implements View.OnClickListener, LoadingView {
  protected Activity activity;
  protected Context context;
  private LoadingDialog loadingDialog;

  public BaseLayout(Activity activity) {
    this.activity = activity;
    // Resource lookups and toasts in subclasses use this application context, while intents and
    // the loading dialog use the Activity.
    this.context = activity.getApplicationContext();
  }

  // 界面初始化
  protected abstract void initViews();

  // 界面绑定数据到MVP层model
  protected abstract void bindModel();

  // 保存设置界面输入内容
  protected abstract void saveInput();

  // 恢复界面输入内容
  protected abstract void restoreInput();

  // 响应用户中断操作
  protected abstract void onCancelRequest();

  @Override
  public void showLoading() {
    // Created on first show and reused.
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(activity, true);
      loadingDialog.setOnCancelListener(new CancelListener(this));
    }
    loadingDialog.show();
  }

  @Override
  public void hideLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  // 统一初始化
  public void init() {
    initViews();
    bindModel();
  }

}
