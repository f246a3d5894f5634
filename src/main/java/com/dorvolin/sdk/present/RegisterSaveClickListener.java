/*
 * Save button of the registration credential card. It follows the guest card's flow: save when
 * write permission is granted, otherwise ask for it. It uses RegisterPresenter's activity, bitmap,
 * window fields and resultCallback.
 */
package com.dorvolin.sdk.present;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Toast;

class RegisterSaveClickListener implements View.OnClickListener {
    final RegisterPresenter presenter;

    RegisterSaveClickListener(RegisterPresenter registerPresenter) {
        super();

        presenter = registerPresenter;
    }

    @Override
    public void onClick(View v) {
        // The check runs on every tap, so a permission granted after the request is seen on the
        // next tap.
        int writePermission = presenter.activity.getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                presenter.activity.getPackageName());
        boolean isGetWritePermission = (writePermission == PackageManager.PERMISSION_GRANTED);

        if (!isGetWritePermission) {
            //申请读写权限
            ActivityCompat.requestPermissions(presenter.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            // If saving fails, the window stays and no result is sent, so the user can try again
            // or close it.
            if (!presenter.saveBitmap(presenter.shareBitmap)) {
                Toast.makeText(presenter.activity, "图片保存失败", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(presenter.activity, "图片保存至" + Environment.getExternalStoragePublicDirectory
                    (Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera", Toast.LENGTH_LONG).show();
            try {
                // Removal errors are ignored so the result is still delivered.
                presenter.windowManager.removeView(presenter.floatView);
            } catch (Exception e) {
            }
            presenter.resultCallback.hideLoading();
            // Ends the registration flow with op 1 and the response stored on the presenter.
            presenter.resultCallback.onResult(1, presenter.response);

        }


    }
}
