/*
 * Closes the whole host activity of a QQCertificationFragment, not just the fragment.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.app.Activity;
import android.view.View;

/**
 * 关闭activity
 *
 */
class QQCertFinishListener implements View.OnClickListener {
    final QQCertificationFragment fragment;

    QQCertFinishListener(QQCertificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = this.fragment.getActivity();

        activity.finish();
    }
}
