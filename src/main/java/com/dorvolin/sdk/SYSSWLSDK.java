package com.dorvolin.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.callback.LoginCallback;
import com.dorvolin.sdk.callback.LogoutCallback;
import com.dorvolin.sdk.callback.PayCallback;
import com.dorvolin.sdk.callback.WritePermissionCallback;
import com.dorvolin.sdk.login.LoginDialog;

/**
 * The SDK's entry point: one instance that the channel adapter calls.
 */
public class SYSSWLSDK {

    private static SYSSWLSDK instance;

    private static WritePermissionCallback writePermissionCallback;

    private Context context;

    private LogoutCallback logoutCallback;

    public static synchronized SYSSWLSDK getInstance() {
        if (instance == null) {
            instance = new SYSSWLSDK();
        }
        return instance;
    }

    /**
     * Keeps the game's application context; may be called again at any time and shows nothing.
     */
    public void init(Activity activity) {
        context = activity.getApplicationContext();
    }

    /**
     * Registers the listener that the SDK's own UI calls when the player logs out there.
     */
    public void logout(LogoutCallback callback) {
        logoutCallback = callback;
        LoginDialog.setLogoutCallback(callback);
    }

    /**
     * Opens the login dialog on the UI thread; the callback gets its result.
     */
    public void login(final Activity activity, final LoginCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new LoginDialog(activity, callback).show();
            }
        });
    }

    /**
     * Ends the session: the token is cleared.
     */
    public void shutdown() {
        AppConfig.setToken("");
    }

    public void pay(Activity activity, String userId, String roleId, String roleName, String cpTradeSn,
                    String money, String moneyType, String goodsId, String goodsName, String goodsDesc,
                    String serverId, PayCallback callback) {
    }

    public void createRole(Context context, String userId, String roleId) {
    }

    public void roleOnline(Context context, String userId, String roleId) {
    }

    public void roleLevel(Context context, String userId, String roleId, String roleLevel) {
    }

    public void initFloatView(Activity activity) {
    }

    public void showAfterLoginMessage(String token, int number) {
    }

    public static void onWritePermissionCallbackListen(WritePermissionCallback callback) {
        writePermissionCallback = callback;
    }

    /**
     * The game Activity's permission result: the storage answer goes to the kept callback.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (writePermissionCallback == null || grantResults.length == 0
                || !Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])) {
            return;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            writePermissionCallback.onAgree();
        } else {
            writePermissionCallback.onCancle();
        }
    }
}
