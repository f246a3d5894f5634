/*
 * Holds the SDK's single shared instance, which the channel adapter drives for session, payment
 * and role events. Most calls hand straight off to other code: login builds a LoginDialog on the
 * UI thread, pay puts the callback in a static field of PayActivity and starts that activity with
 * the order as extras, and each role call builds a presenter for its event. init must run before
 * showAfterLoginMessage, because that method starts its page from the context init keeps. The
 * storage-permission callback is static: onWritePermissionCallbackListen sets it and the next
 * matching permission result uses it up.
 */
package com.dorvolin.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.app.dialog.PayActivity;
import com.dorvolin.sdk.app.home_page.GameNoticeWebviewActivity;
import com.dorvolin.sdk.app.role.CreateRolePresenter;
import com.dorvolin.sdk.app.role.RoleLevelPresenter;
import com.dorvolin.sdk.app.role.RoleOnlinePresenter;
import com.dorvolin.sdk.callback.LoginCallback;
import com.dorvolin.sdk.callback.LogoutCallback;
import com.dorvolin.sdk.callback.PayCallback;
import com.dorvolin.sdk.callback.WritePermissionCallback;
import com.dorvolin.sdk.config.SdkConstants;
import com.dorvolin.sdk.floatmenu.FloatMenu;
import com.dorvolin.sdk.floatmenu.FloatWindow;
import com.dorvolin.sdk.floatmenu.SecondFloatMenu;
import com.dorvolin.sdk.login.LoginDialog;

/**
 * The SDK's entry point: one instance that the channel adapter calls.
 */
public class SYSSWLSDK {

    /**
     * getInstance creates this lazily. The method is synchronized on the class, so two threads
     * cannot both create an instance.
     */
    private static SYSSWLSDK instance;

    /**
     * Static, so all callers share it. It is cleared when used, so one registration answers
     * exactly one permission result.
     */
    private static WritePermissionCallback writePermissionCallback;

    /**
     * The application context, not the Activity, so it outlives the game screen. It stays null
     * until init runs.
     */
    private Context context;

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
        // The same listener is handed to both the float menu and the login dialog, so a logout
        // from either UI reaches the game.
        FloatMenu.setLogoutCallback(callback);
        LoginDialog.setLogoutCallback(callback);
    }

    /**
     * Opens the login dialog on the UI thread; the callback gets its result.
     */
    public void login(final Activity activity, final LoginCallback callback) {
        // runOnUiThread runs the task at once when the caller is already on the UI thread, and
        // otherwise posts it there; the dialog is built and shown inside it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new LoginDialog(activity, callback).show();
            }
        });
    }

    /**
     * Ends the session: the float windows go and the token is cleared.
     */
    public void shutdown() {
        FloatWindow.removeFloatView();
        SecondFloatMenu.hideSecondFloat();
        FloatMenu.removeFloatViews();
        // The float views go first and the token is emptied last; request builders that read
        // AppConfig.token afterwards send an empty string.
        AppConfig.setToken("");
    }

    public void pay(Activity activity, String userId, String roleId, String roleName, String cpTradeSn,
                    String money, String moneyType, String goodsId, String goodsName, String goodsDesc,
                    String serverId, PayCallback callback) {
        // The callback reaches the pay screen through this static field, not through the Intent. A
        // second pay call replaces it for any pay screen that is still open.
        PayActivity.callback = callback;
        // Every order value travels as a String extra, so money must already be text when the
        // adapter passes it in.
        activity.startActivity(new Intent(activity, PayActivity.class)
                .putExtra(SdkConstants.PARAM_USER_ID, userId)
                .putExtra(SdkConstants.PARAM_GAME_ROLE_ID, roleId)
                .putExtra(SdkConstants.PARAM_GAME_ROLE_NAME, roleName)
                .putExtra(SdkConstants.PARAM_CP_TRADE_SN, cpTradeSn)
                .putExtra(SdkConstants.PARAM_MONEY, money)
                .putExtra(SdkConstants.PARAM_MONEY_TYPE, moneyType)
                .putExtra(SdkConstants.PARAM_GOODS_ID, goodsId)
                .putExtra(SdkConstants.PARAM_GOODS_NAME, goodsName)
                .putExtra(SdkConstants.PARAM_GOODS_DESC, goodsDesc)
                .putExtra(SdkConstants.PARAM_SERVER, serverId));
    }

    public void createRole(Context context, String userId, String roleId) {
        // The presenter is built and not kept; nothing here holds a reference to it after
        // construction.
        new CreateRolePresenter(context, userId, roleId);
    }

    public void roleOnline(Context context, String userId, String roleId) {
        new RoleOnlinePresenter(context, userId, roleId);
    }

    public void roleLevel(Context context, String userId, String roleId, String roleLevel) {
        new RoleLevelPresenter(context, userId, roleId, roleLevel);
    }

    /**
     * Shows the float icon after a login; an icon or bar left from an earlier login is removed first.
     */
    public void initFloatView(Activity activity) {
        FloatWindow.removeFloatView();
        SecondFloatMenu.hideSecondFloat();
        new FloatWindow(activity).showFloatView(null);
    }

    /**
     * Opens the notice page when the login brought new notices.
     */
    public void showAfterLoginMessage(String token, int number) {
        // A count of zero or less opens nothing.
        if (number > 0) {
            Intent intent = new Intent(context, GameNoticeWebviewActivity.class);
            // NEW_TASK is required because context is the application context, not an Activity,
            // and Android refuses to start an activity from a non-Activity context without it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void onWritePermissionCallbackListen(WritePermissionCallback callback) {
        writePermissionCallback = callback;
    }

    /**
     * The game Activity's permission result: the answer to the SDK's own storage request (code 1) goes
     * to the kept callback once; other request codes are the game's.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first permission and the first result are looked at. Any failed guard returns
        // early and leaves the kept callback in place for a later result.
        if (writePermissionCallback == null || requestCode != 1 || grantResults.length == 0
                || !Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])) {
            return;
        }
        WritePermissionCallback callback = writePermissionCallback;
        // The field is cleared before the callback runs, so a callback that registers again is not
        // wiped out afterwards.
        writePermissionCallback = null;
        // For example, request code 1 for WRITE_EXTERNAL_STORAGE with result PERMISSION_GRANTED
        // (0) calls onAgree, and PERMISSION_DENIED (-1) calls onCancle.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callback.onAgree();
        } else {
            callback.onCancle();
        }
    }
}
