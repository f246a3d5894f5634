/*
 * Runs account registration and guest login and reports the outcome to an attached LoadingView.
 * register() and guestLogin() set loginType to 1 or 2, show loading, and start an AccountLoginTask
 * or GuestLoginTask, which call onSuccess or onError back on this object. Results reach the view
 * only while isAttached() holds, so attachCallback must be called before a request starts. A
 * registration saves the typed account straight away. A guest login saves the returned username
 * and password and, when a password came back, adds a full-screen card showing the app name,
 * username and password. onAgree, onCancle and CloseClickListener each remove that card, hide
 * loading and report result type 1 with the stored response.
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
import com.dorvolin.sdk.entity.request.GuestLoginRequest;
import com.dorvolin.sdk.entity.request.RegRequest;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.entity.response.LoginResponse;
import com.dorvolin.sdk.entity.response.LoginResponseData;
import com.dorvolin.sdk.task.AccountLoginTask;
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

/**
 * 描述：账号注册控制类，关联[AccountLoginTask]实现[Presenter]
 */
public class RegisterPresenter implements Presenter, WritePermissionCallback {

    /**
     * Package-private so CloseClickListener can reach it. It is null until attachCallback and
     * again after detachCallback, and isAttached() checks it.
     */
    LoadingView resultCallback;
    private TaskControl registerTask;
    private TaskControl guestTask;
    private String account;
    private String password;
    /**
     * Set to 1 by register() and 2 by guestLogin(). onCancel uses it to pick which task to cancel,
     * and onSuccess uses it to pick its branch.
     */
    private int loginType; //区分注册登录和游客登录
    private Context context;
    Activity activity;
    private ImageView saveImage;
    private ImageView shutImage;
    private ImageView floatImage;
    private Bitmap background;
    private int bgWidth, bgHeight;
    WindowManager windowManager;
    /**
     * Raw map from AccountStore.getLoginInfo, looked up by username, with values cast to String.
     */
    private Map accountMap;
    /**
     * The drawn credential card, kept so onAgree can write it to storage.
     */
    Bitmap shareBitmap;
    int iconSize = 40;
    View floatView;
    /**
     * Last successful response, reported by the card actions after the card is closed.
     */
    BaseResponse response;

    public RegisterPresenter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }


    /**
     * Draws the card into shareBitmap. The background is copied at its own size, then three 27dp
     * black lines are drawn at x = bgWidth / 3, with baselines set by integer division of
     * bgHeight. For bgHeight 2100 the baselines fall at 1050 - 100 = 950, 1050 + 140 = 1190 and
     * 1050 + 210 + 190 = 1450. background, bgWidth and bgHeight must already be set, and
     * String.valueOf turns a null line into the text "null".
     */
    private Drawable createShareDrawable(String line1, String line2, String line3) {
        shareBitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shareBitmap);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        Rect src = new Rect(0,0,bgWidth, bgHeight);
        Rect dst = new Rect(0,0,bgWidth, bgHeight);
        canvas.drawBitmap(background,src,dst,paint);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);  // 抗锯齿
        mPaint.setTextSize(DensityUtil.dip2px(context, 27.0F));
        mPaint.setColor(Color.BLACK);
        canvas.drawText(String.valueOf(line1), bgWidth / 3, bgHeight / 2-bgHeight / 21, mPaint);
        canvas.drawText(String.valueOf(line2), bgWidth / 3, bgHeight / 2 + bgHeight/ 15, mPaint);
        canvas.drawText(String.valueOf(line3), bgWidth / 3,bgHeight / 2+ bgHeight/10 + bgHeight/ 11, mPaint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return new BitmapDrawable(context.getResources(), shareBitmap);
    }


    /**
     * Builds window params that cover the whole activity. Width and height come from the context's
     * display metrics and the origin is the top-left corner at (0, 0). The translucent format lets
     * transparent pixels of the card show the activity underneath.
     */
    private WindowManager.LayoutParams createLayoutParams(Activity activity) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.TRANSLUCENT;  //窗口透明
        //对齐左上角
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int iconPx = (int) (iconSize * activity.getResources().getDisplayMetrics().density);
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = context.getResources().getDisplayMetrics().heightPixels;
        layoutParams.x = 0;
        layoutParams.y = 0;
        return layoutParams;
    }


    /**
     * 目录不存在时创建目录
     *
     * @param path
     */
    public static void ensureDir(String path) {
        File file = new File(path);
        if (!file.exists()) {
            // mkdir creates only the last path element. If it cannot, the FileOutputStream in
            // saveBitmap throws FileNotFoundException and saveBitmap returns false.
            file.mkdir();
        }
    }


    /**
     * 保存图片到公共目录
     * 访问路径：DCIM/Camera
     * 写入失败时返回 false，不通知媒体扫描
     */
    public boolean saveBitmap(Bitmap bitmap) {
        // DCIM/Camera under public external storage; onAgree rebuilds the same path for its toast.
        String cameraPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera";
        ensureDir(cameraPath);
        FileOutputStream out = null;
        // The file name is a timestamp plus .png. A file with the same name is deleted first, so
        // the write starts from an empty file.
        File f = new File(cameraPath, TimeUtils.getTimestamp() + ".png");
        if (f.exists()) {
            f.delete();
        }
        try {
            out = new FileOutputStream(f);
            // PNG is lossless, so the quality value 90 has no effect; compress returns false when
            // encoding fails.
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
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
            // Closes the stream on every path, including when compress or flush threw.
            try {
                if (out != null) out.close();
            } catch (IOException e) {
            }
        }
        // Asks the media scanner to index the new file so it appears in the gallery. This is
        // reached only after a successful write.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(f);
        intent.setData(uri);
        context.sendBroadcast(intent);
        return true;
    }

    @Override
        public void onCancel(int type) {
            Logger.log("user cancel the task of the AccountRegisterPresent");
            // Only the task that matches loginType is cancelled. With no request started, both
            // fields are null and nothing is cancelled.
            if (registerTask != null && 1 == loginType) {
                registerTask.cancelTask();
            } else if (guestTask != null && 2 == loginType) {
                guestTask.cancelTask();
            }
            if (isAttached()) {
                // Reported under the caller's type, not loginType, and loading is not hidden here.
                resultCallback.onResult(type, SdkConstants.USER_CANCEL_ERROR);
            }
        }

        @Override
        public void detachCallback(LoadingView resultCallback) {
            // Clears the callback whatever argument is passed, so every later result is dropped.
            this.resultCallback = null;
        }

        @Override
        public void onError(com.dorvolin.sdk.entity.Error error) {
            if (isAttached()) {
                resultCallback.hideLoading();
                resultCallback.onResult(loginType, error);
            }
        }

    @Override
    public void onSuccess(final BaseResponse response) {
        this.response=response;
        if (isAttached()) {
            //保存账号
            if (1 == loginType) {
                // Saves the credentials that were given to register(), not values from the
                // response, and marks that account as the last one used.
                AccountStore.saveAccount(context, account, password);
                AccountStore.saveLastAccount(context, account);
                resultCallback.hideLoading();
                resultCallback.onResult(loginType, this.response);

            } else if (2 == loginType) {
                //登录账号回调
                final LoginResponse guestResponse = new LoginResponse((LoginResponseData) this.response);
                accountMap = AccountStore.getLoginInfo(context);
                String savedPwd = (String) accountMap.get(guestResponse.getUsername());

                // An empty password in the reply means the server sent none, so the password
                // stored locally for this username is saved again instead.
                if (guestResponse.getPassword().isEmpty()) {
                    try {
                        // A single space is the placeholder that the catch branch writes. The user
                        // is warned, and the placeholder is saved again.
                        if (savedPwd.equals(" ")) {
                            Toast.makeText(activity, "保存密码文件丢失，可联系客服找回密码", Toast.LENGTH_LONG).show();
                        }
                        AccountStore.saveAccount(context, guestResponse.getUsername(), savedPwd);

                    } catch (Exception e) {
                        // Reached when no password is stored for the username, because savedPwd is
                        // then null and the equals call throws.
                        Toast.makeText(activity, "保存密码文件丢失，可联系客服找回密码", Toast.LENGTH_LONG).show();
                        AccountStore.saveAccount(context, guestResponse.getUsername(), " ");
                    }
                } else {
                    AccountStore.saveAccount(context, guestResponse.getUsername(), guestResponse.getPassword());
                }
                AccountStore.saveLastAccount(context, guestResponse.getUsername());

//分享
                if (guestResponse.getPassword().isEmpty()) {
                    resultCallback.hideLoading();
                    resultCallback.onResult(1, this.response);

                } else {
                    // Otherwise the card is added to the activity's window, and it stays there
                    // until onAgree saves it or the card is closed.
                    windowManager = activity.getWindowManager();
                    floatView = activity.getLayoutInflater().inflate
                            (ResourceUtil.getLayoutId(activity, "min77_image_ap_folat_layout"), null);
                    //获取控件
                    floatImage = floatView.findViewById(ResourceUtil.getId(activity, "float_ib"));

                    saveImage = floatView.findViewById(ResourceUtil.getId(activity, "save_iv"));
                    saveImage.setOnClickListener(new RegisterSaveClickListener(this));

                    shutImage = floatView.findViewById(ResourceUtil.getId(activity, "shut_iv"));
                    shutImage.setOnClickListener(new CloseClickListener(this));

                    WindowManager.LayoutParams windowManagerParams = createLayoutParams(activity);
                    // The view is added before the background is decoded. bgWidth and bgHeight
                    // must be set before createShareDrawable uses them.
                    windowManager.addView(floatView, windowManagerParams);
                    background = BitmapFactory.decodeResource(context.getResources(),
                            ResourceUtil.getDrawableId(activity, "bg"));
                    bgWidth = background.getWidth();
                    bgHeight = background.getHeight();
                    floatImage.setBackgroundDrawable(createShareDrawable(DeviceUtils.getAppName(context), guestResponse.getUsername(), guestResponse.getPassword()));
                }


            }

        }
    }


        /**
         * 注册并绑定异步线程
         *
         * @param account  用户名
         * @param password 密码
         */
        public void register(String account, String password) {
            Logger.log("AccountRegisterPresent register() is called");
            // Set before the task starts, so onCancel and onSuccess take the registration branch.
            loginType = 1;
            if (isAttached()) {
                resultCallback.showLoading();
            }
            // Kept for onSuccess, which saves them once the server confirms.
            this.account = account;
            this.password = password;
            RegRequest request = new RegRequest(context, account, password);
            // The password is passed again because AccountLoginTask follows registration with a
            // login request that needs it.
            registerTask = new AccountLoginTask(context, this, request, this.password); // 响应，解析网络返回的数据（即json格式）
            registerTask.start();
        }


        @Override
        public boolean isAttached() {
            return resultCallback != null;
        }

        /**
         * 游客登录的网络请求
         */
        public void guestLogin() {
            Logger.log("AccountRegisterPresent guestLogin() is called");
            // Set before the task starts, so onCancel and onSuccess take the guest branch.
            loginType = 2;
            if (isAttached()) {
                resultCallback.showLoading();
            }

            //监听写存储权限的回调
            SYSSWLSDK.onWritePermissionCallbackListen(this);

            GuestLoginRequest request = new GuestLoginRequest(context);
            guestTask = new GuestLoginTask(this, request); // 响应，解析网络返回的数据（即json格式）
            guestTask.start();


        }


        @Override
        public void attachCallback(LoadingView resultCallback) {
            this.resultCallback = resultCallback;
        }

        /**
         * 获取存储卡的挂载路径
         *
         * @return 未挂载时返回 null
         */
        public String getStorageDir() {
            // 判断是否已经挂载
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {

                File sdDir = Environment.getExternalStorageDirectory();// 获取根目录

                return sdDir.toString();
            }

            return null;

        }


        @Override
        public void onAgree() {
            // Reached through the write-permission callback registered in guestLogin. shareBitmap
            // must have been drawn by the time this runs.
            if (!saveBitmap(shareBitmap)) {
                // 卡片保留，游客仍可记下密码或关闭
                Toast.makeText(activity, "图片保存失败", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(activity, "图片保存至" + Environment.getExternalStoragePublicDirectory
                    (Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera", Toast.LENGTH_LONG).show();
            // removeView throws if the card is already gone, so the exception is ignored and the
            // result is still reported.
            try {
                windowManager.removeView(floatView);
            } catch (Exception e) {
            }
            resultCallback.hideLoading();
            // Type 1 is reported even for a guest login, matching CloseClickListener.
            resultCallback.onResult(1, this.response);


        }

        @Override
        public void onCancle() {
            // Same teardown as onAgree, without saving the image.
            try {
                windowManager.removeView(floatView);
            } catch (Exception e) {
            }
            resultCallback.hideLoading();
            resultCallback.onResult(1, this.response);


        }


    }
