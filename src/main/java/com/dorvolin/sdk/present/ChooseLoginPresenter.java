/*
 * Drives guest login and, when the server issues a password, shows a full-screen card with the app
 * name, user name and password so the guest can save it as a picture. guestLogin shows loading,
 * registers for write permission results and starts GuestLoginTask, which answers through
 * onSuccess or onError. The card ends by saving (ChooseLoginSaveClickListener, or onAgree after a
 * grant) or closing (onCancle). Each of these removes the window and sends the stored response
 * with op 1. The view, window and bitmap fields are shared with the click listeners in this
 * package.
 */
package com.dorvolin.sdk.present;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorvolin.sdk.SYSSWLSDK;
import com.dorvolin.sdk.callback.WritePermissionCallback;
import com.dorvolin.sdk.config.SdkConstants;
import com.dorvolin.sdk.entity.Error;
import com.dorvolin.sdk.entity.request.GuestLoginRequest;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.entity.response.LoginResponse;
import com.dorvolin.sdk.entity.response.LoginResponseData;
import com.dorvolin.sdk.task.GuestLoginTask;
import com.dorvolin.sdk.task.TaskControl;
import com.dorvolin.sdk.util.AccountStore;
import com.dorvolin.sdk.util.DensityUtil;
import com.dorvolin.sdk.app.core.util.DeviceUtils;
import com.dorvolin.sdk.util.Logger;
import com.dorvolin.sdk.util.ResourceUtil;
import com.dorvolin.sdk.util.TimeUtils;
import com.dorvolin.sdk.view.LoadingView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

//游客登录接口的调用和回调保存
public class ChooseLoginPresenter implements Presenter, WritePermissionCallback {

    /**
     * Current login task, kept so onCancel can stop it. Each guestLogin replaces it.
     */
    private TaskControl task;

    private Context context;

    /**
     * 登录回调
     */
    LoadingView view;


    /**
     * Package-visible so the save and shut listeners can remove the card window.
     */
    WindowManager windowManager;
    View floatView;
    /**
     * Icon size in dp, scaled by the display density in buildLayoutParams.
     */
    int iconSize = 40;
    private ImageView floatIcon;
    private ImageView shutView;
    private ImageView saveView;
    /**
     * Map from user name to saved password, reloaded from AccountStore on every success. Values
     * are cast to String when read.
     */
    private Map savedPwds;
    /**
     * The last success response, held until the card is saved or closed and then passed to the
     * view.
     */
    BaseResponse loginResponse;

    Activity activity;
    /**
     * Card image made by buildTextDrawable. The save paths write this same bitmap to DCIM/Camera.
     */
    Bitmap shareBitmap;
    /**
     * Decoded from the bg drawable in onSuccess. Its width and height set the card bitmap size.
     */
    private Bitmap background;
    private int bgWidth;
    private int bgHeight;

    public ChooseLoginPresenter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Copies the background 1:1 into a new ARGB_8888 bitmap of the same size, then draws three
     * black text lines starting one third across. Example: with bgHeight 1050 the baselines are at
     * 525 - 50 = 475, 525 + 70 = 595 and 525 + 105 + 95 = 725. background, bgWidth and bgHeight
     * must be set before this is called.
     */
    private Drawable buildTextDrawable(String appName, String username, String password) {
        shareBitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shareBitmap);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        Rect src = new Rect(0, 0, bgWidth, bgHeight);
        Rect dst = new Rect(0, 0, bgWidth, bgHeight);
        canvas.drawBitmap(background, src, dst, paint);

        Paint rectPaint = new Paint(Paint.DEV_KERN_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        rectPaint.setTextSize(DensityUtil.dip2px(context, 27.0F));
        rectPaint.setColor(Color.BLACK);
        // String.valueOf draws a null name as the text "null" instead of throwing.
        canvas.drawText(String.valueOf(appName), bgWidth / 3, bgHeight / 2 - bgHeight / 21, rectPaint);
        canvas.drawText(String.valueOf(username), bgWidth / 3, bgHeight / 2 + bgHeight / 15, rectPaint);
        canvas.drawText(String.valueOf(password), bgWidth / 3, bgHeight / 2 + bgHeight / 10 + bgHeight / 11, rectPaint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        // The bitmap also stays in shareBitmap, so the picture that gets saved is exactly what the
        // card shows.
        return new BitmapDrawable(context.getResources(), shareBitmap);
    }



    /**
     * Builds params for a translucent window anchored at the top-left and as large as the screen,
     * so the card covers the whole activity.
     */
    private WindowManager.LayoutParams buildLayoutParams(Activity activity) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int iconSizePx = (int) (iconSize * activity.getResources().getDisplayMetrics().density);
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = context.getResources().getDisplayMetrics().heightPixels;
        layoutParams.x = 0;
        layoutParams.y = 0;
        return layoutParams;
    }

    /**
     * 创建文件夹
     *
     * @param path 文件夹路径及名字
     */
    public static void createDir(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();//如果要层次创建目录（即多个文件夹），请使用.mkdirs()方法
        }
    }

    /**
     * 登录回调取消
     */
    @Override
    public void onCancel(int op) {
        Logger.log("user cancel the task of the ChooseLoginPresent");
        if (task != null) {
            task.cancelTask();
        }
        if (isAttached())
            view.onResult(op, SdkConstants.USER_CANCEL_ERROR);
    }

    /**
     * @return 写入失败时返回 false，不通知媒体扫描
     */
    public boolean saveBitmap(Bitmap bm) {
        // The target is DCIM/Camera on public external storage, which is why both callers need
        // write permission first.
        String cameraPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera";
        ChooseLoginPresenter.createDir(cameraPath);
        // The file is named by timestamp. An existing file with the same name is deleted so the
        // PNG starts fresh.
        File f = new File(cameraPath, TimeUtils.getTimestamp() + ".png");
        if (f.exists()) {
            f.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);
            // PNG is lossless, so the quality value 90 has no effect.
            boolean written = bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            // Flush and close run before the result check, so the stream is closed on both
            // outcomes. The finally block closes it on the exception paths.
            out.flush();
            out.close();
            if (!written) {
                return false;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (out != null) out.close();
            } catch (IOException e) {
            }
        }
        // The scan broadcast makes the gallery index the new file.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(f);
        intent.setData(uri);
        context.sendBroadcast(intent);
        return true;
    }

    /**
     * Registers this presenter for the SDK's write permission callback before the task starts, so
     * onAgree can run if permission is granted while the card is up.
     */
    public void guestLogin() {
        Logger.log("ChooseLoginPresent guestLogin() is called");
        if (isAttached())
            view.showLoading();
        SYSSWLSDK.onWritePermissionCallbackListen(this);
        GuestLoginRequest request = new GuestLoginRequest(context);
        task = new GuestLoginTask(this, request);
        task.start();
    }

    @Override
    public boolean isAttached() {
        return view != null;
    }


    @Override
    public void detachCallback(LoadingView loadingView) {
        view = null;
    }

    @Override
    public void attachCallback(LoadingView loadingView) {
        view = loadingView;

    }

    @Override
    public void onSuccess(BaseResponse response) {//response为LoginResponseData类的实例化对象
        // Stored before the attach check, so the response is kept even when no view is attached.
        loginResponse = response;
        if (isAttached()) {
            LoginResponse responseData = new LoginResponse((LoginResponseData) loginResponse);

            // Reloaded on every success so the lookup sees the latest saved passwords.
            savedPwds = AccountStore.getLoginInfo(context);

            // Map.get gives null when this user has no saved password.
            String savedPwd = (String) savedPwds.get(responseData.getUsername());

            // An empty password from the server means the saved one is written back for this user
            // instead.
            if (responseData.getPassword().isEmpty()) {
                try {
                    // A single space is the marker the catch below stores. A null savedPwd throws
                    // here and also ends in the catch, which shows the toast and stores the
                    // marker.
                    if (savedPwd.equals(" ")) {
                        Toast.makeText(activity, "保存密码文件丢失，可联系客服找回密码", Toast.LENGTH_LONG).show();
                    }
                    AccountStore.saveAccount(context, responseData.getUsername(), savedPwd);
                } catch (Exception e) {
                    Toast.makeText(activity, "保存密码文件丢失，可联系客服找回密码", Toast.LENGTH_LONG).show();
                    AccountStore.saveAccount(context, responseData.getUsername(), " ");
                }
            } else {
                AccountStore.saveAccount(context, responseData.getUsername(), responseData.getPassword());
            }
            // The last account is recorded on both paths, before any UI appears.
            AccountStore.saveLastAccount(context, responseData.getUsername());
            // With no new password there is nothing to show, so login finishes now. Otherwise the
            // result waits until the card is saved or closed.
            if (responseData.getPassword().isEmpty()) {
                view.hideLoading();
                view.onResult(1, loginResponse);
            } else {
                // The activity's own WindowManager is used, so the card is added as a window of
                // that activity.
                windowManager = activity.getWindowManager();
                floatView = activity.getLayoutInflater().inflate(ResourceUtil.getLayoutId(activity, "min77_image_ap_folat_layout"), null);

                floatIcon = floatView.findViewById(ResourceUtil.getId(activity, "float_ib"));
                saveView = floatView.findViewById(ResourceUtil.getId(activity, "save_iv"));
                // Both listeners receive this presenter so they can reach the shared window,
                // bitmap, view and response.
                saveView.setOnClickListener(new ChooseLoginSaveClickListener(this));

                shutView = floatView.findViewById(ResourceUtil.getId(activity, "shut_iv"));
                shutView.setOnClickListener(new ShutClickListener(this));

                final WindowManager.LayoutParams layoutParams = buildLayoutParams(activity);
                windowManager.addView(floatView, layoutParams);
                // The background must be decoded before buildTextDrawable, which sizes the card
                // from bgWidth and bgHeight.
                background = BitmapFactory.decodeResource(context.getResources(), ResourceUtil.getDrawableId(activity, "bg"));
                bgWidth = background.getWidth();
                bgHeight = background.getHeight();


                // The view stays in its loading state until a save or close path calls
                // hideLoading.
                floatIcon.setBackgroundDrawable(buildTextDrawable(DeviceUtils.getAppName(context), responseData.getUsername(), responseData.getPassword()));

            }
        }
    }

    @Override
    public void onError(Error error) {

        if (isAttached()) {
            view.hideLoading();
            view.onResult(1, error);
        }
    }

    //申请写入权限的回调
    @Override
    public void onAgree() {
        if (!ChooseLoginPresenter.this.saveBitmap(shareBitmap)) {
            // 卡片保留，游客仍可记下密码或关闭
            Toast.makeText(activity, "图片保存失败", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(activity, "图片保存至" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera", Toast.LENGTH_LONG).show();
        // Removal errors are swallowed, so the login result is still delivered if the window is
        // already gone.
        try {
            windowManager.removeView(floatView);
        } catch (Exception e) {

        }
        view.hideLoading();
        view.onResult(1, loginResponse);
    }

    /**
     * Returns the external storage root when it is mounted, otherwise null.
     */
    public String getStoragePath()

    {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist)
        //判断sd卡是否存在
        {
            sdDir = Environment.getExternalStorageDirectory();//获取跟目录
        }
        return sdDir == null ? null : sdDir.toString();
    }

    @Override
    public void onCancle() {
        try {
            windowManager.removeView(floatView);
        } catch (Exception e) {

        }
        view.hideLoading();
        view.onResult(1, loginResponse);
    }
}
