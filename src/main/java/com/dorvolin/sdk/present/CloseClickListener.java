/*
 * Handles a tap on the guest card's close button: it removes the floating view, hides loading and
 * reports result type 1 with the presenter's stored response.
 */
package com.dorvolin.sdk.present;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final RegisterPresenter presenter;

    CloseClickListener(RegisterPresenter registerPresenter) {

        super();
        presenter = registerPresenter;
    }

    @Override
    public void onClick(View v) {
        try {
            presenter.windowManager.removeView(presenter.floatView);
        } catch (Exception e) {
        }
        presenter.resultCallback.hideLoading();
        presenter.resultCallback.onResult(1, presenter.response);

    }
}
