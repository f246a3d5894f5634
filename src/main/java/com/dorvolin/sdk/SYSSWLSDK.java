package com.dorvolin.sdk;

import android.app.Activity;
import android.content.Context;

import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.callback.LoginCallback;
import com.dorvolin.sdk.callback.LogoutCallback;
import com.dorvolin.sdk.callback.PayCallback;
import com.dorvolin.sdk.callback.WritePermissionCallback;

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
    }

    public void login(Activity activity, LoginCallback callback) {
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
}
