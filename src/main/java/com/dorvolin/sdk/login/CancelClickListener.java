/*
 * Handles the cancel button of LoginDialog's dynamic-password overlay. It clears the account
 * page's loading state and reports success to the shared static logout callback. It then removes
 * the overlay from the window manager, and reports FLOAT_VIEW_CLOSE_ERROR through onError if that
 * removal throws.
 */
package com.dorvolin.sdk.login;

import android.view.View;

import com.dorvolin.sdk.config.SdkConstants;

class CancelClickListener implements View.OnClickListener {
    final LoginDialog dialog;

    CancelClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.accountLoginView != null) {
            dialog.accountLoginView.hideLoading();
        }

        // 触发成功回调
        LoginDialog.logoutCallback.onSuccess();

        try {
            // 移除令牌输入界面
            dialog.windowManager.removeView(dialog.tokenView);
        } catch (Exception e) {
            // 处理异常并触发错误回调
            LoginDialog.logoutCallback.onError(SdkConstants.FLOAT_VIEW_CLOSE_ERROR);
        }
    }
}
