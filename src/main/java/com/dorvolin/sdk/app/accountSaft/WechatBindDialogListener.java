/*
 * Wechat-row handler that opens a DialogBuilder dialog built from the wechat layout, the type
 * "weixin" and the fragment's wechatNumber.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.app.Activity;
import android.view.View;

import com.dorvolin.sdk.util.ResourceUtil;

class WechatBindDialogListener implements View.OnClickListener {
    final AccountSafeFragment fragment;

    WechatBindDialogListener(AccountSafeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = this.fragment.getActivity();

        DialogBuilder dialogBuilder = new DialogBuilder(activity, this.fragment);


        String message = "这个就是自定义的提示框";
        dialogBuilder.setMessage(message);

        Activity dialogActivity = this.fragment.getActivity();

        String layoutName = "min77_app_dialog_wechat_saft_layout";
        // The layout id is resolved by name through ResourceUtil each time the row is tapped.
        int layoutId = ResourceUtil.getLayoutId(this.fragment.getActivity(), layoutName);
        String dialogType = "weixin";

        // Holds the masked value once user info has loaded, and null before the first reply
        // arrives.
        String wechatNumber = this.fragment.wechatNumber;
        dialogBuilder.create(dialogActivity, layoutId, dialogType, wechatNumber).show();
    }
}
