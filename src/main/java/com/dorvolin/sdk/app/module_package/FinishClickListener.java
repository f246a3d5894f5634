/*
 * Click handler that finishes the given activity; PackageDetailPageActivity attaches it to its
 * back control.
 */
package com.dorvolin.sdk.app.module_package;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final PackageDetailPageActivity activity;

    FinishClickListener(PackageDetailPageActivity packageDetailPageActivity) {
        activity = packageDetailPageActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
