/*
 * Save button on the guest credential card. With write permission it saves the card, removes the
 * window and completes login. Without it, it asks for permission and leaves the card up.
 */
package com.dorvolin.sdk.present;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Toast;

//点击分享按钮并保存图片
class ChooseLoginSaveClickListener implements View.OnClickListener {

    final ChooseLoginPresenter outer;

    ChooseLoginSaveClickListener(ChooseLoginPresenter chooseLoginPresenter) {
        this.outer = chooseLoginPresenter;
    }

    @Override
    public void onClick(View arg0) {
        // The check runs on every tap, so a permission granted after an earlier request is seen on
        // the next tap.
        boolean hasPermission = (PackageManager.PERMISSION_GRANTED ==
                outer.activity.getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, outer.activity.getPackageName()));
        if (hasPermission) {
            // If saving fails, the card stays and no result is sent, so the guest can retry or
            // close it.
            if (!outer.saveBitmap(outer.shareBitmap)) {
                Toast.makeText(outer.activity, "图片保存失败", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(outer.activity, "图片保存至" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera", Toast.LENGTH_LONG).show();
            try {
                // Removal errors are ignored so that finishing still goes ahead.
                outer.windowManager.removeView(outer.floatView);
            } catch (Exception e) {

            }
            outer.view.hideLoading();
            outer.view.onResult(1, outer.loginResponse);
        } else {
            // Request code 1. The grant reaches ChooseLoginPresenter.onAgree through the callback
            // registered in guestLogin, not through this class.
            ActivityCompat.requestPermissions(outer.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }
}
