/*
 * QQ-row handler that opens a DialogBuilder dialog built from the QQ layout, the type "qq" and the
 * fragment's qqNumber.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.app.Activity;
import android.view.View;

import com.dorvolin.sdk.util.ResourceUtil;

class QQBindDialogListener implements View.OnClickListener {
    final AccountSafeFragment fragment;

    QQBindDialogListener(AccountSafeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = this.fragment.getActivity();

        DialogBuilder dialogBuilder = new DialogBuilder(activity, this.fragment);


        String message = "这个就是自定义的提示框";
        dialogBuilder.setMessage(message);
        Activity dialogActivity = this.fragment.getActivity();

        String layoutName = "min77_app_dialog_qq_layout";
        // The layout id is resolved by name through ResourceUtil each time the row is tapped.
        int layoutId = ResourceUtil.getLayoutId(this.fragment.getActivity(), layoutName);
        String dialogType = "qq";

        // Holds the masked value once user info has loaded, and null before the first reply
        // arrives.
        String qqNumber = this.fragment.qqNumber;
        dialogBuilder.create(dialogActivity, layoutId, dialogType, qqNumber).show();
    }
}
