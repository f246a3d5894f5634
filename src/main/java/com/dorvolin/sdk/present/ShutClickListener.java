/*
 * Handles a click by removing the presenter's floating view, hiding loading, and reporting result
 * code 1 with the stored login response.
 */
package com.dorvolin.sdk.present;

import android.view.View;

//点击关闭按钮，不分享图片
class ShutClickListener implements View.OnClickListener {

    final ChooseLoginPresenter outer;

    ShutClickListener(ChooseLoginPresenter chooseLoginPresenter) {
        this.outer = chooseLoginPresenter;
    }

    @Override
    public void onClick(View arg0) {
        // Any removal failure is ignored, so loading is still hidden and the result still
        // delivered.
        try {
            outer.windowManager.removeView(outer.floatView);
        } catch (Exception e) {

        }
        outer.view.hideLoading();
        outer.view.onResult(1, outer.loginResponse);
    }
}
