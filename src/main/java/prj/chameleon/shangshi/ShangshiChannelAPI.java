/*
 * Adapts the SYSSWLSDK singleton to the channel API by turning SDK calls and callbacks into
 * IDispatcherCb results with integer codes. Login success stores the user id in mUserId, and buy,
 * createRole, roleOnline and roleLevel all read it later, so they carry null until a login has
 * succeeded. Each request keeps its callback in a field, and the anonymous SDK listeners report
 * through that field when they complete. Lifecycle events are logged and passed to the base class,
 * and permission results also go to the SDK.
 */
package prj.chameleon.shangshi;

import android.app.Activity;
import android.content.Intent;

import com.ijunhai.sdk.common.util.Log;
import com.dorvolin.sdk.SYSSWLSDK;
import com.dorvolin.sdk.callback.LoginCallback;
import com.dorvolin.sdk.callback.LogoutCallback;
import com.dorvolin.sdk.callback.PayCallback;
import com.dorvolin.sdk.entity.response.LoginResponseData;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.JsonMaker;
import prj.chameleon.channelapi.SingleSDKChannelAPI;
import prj.chameleon.channelapi.UserInfo;

public class ShangshiChannelAPI extends SingleSDKChannelAPI.SingleSDK {

    /**
     * The login listener reads this field rather than its own argument, so a second login started
     * before the first completes sends both results to the newer callback.
     */
    private IDispatcherCb loginCb;
    private IDispatcherCb logoutCb;
    private IDispatcherCb payCb, exitCb;
    /**
     * Stays null until the first login success and is not cleared by logout, so a buy after logout
     * without a new login still passes the previous id.
     */
    private String mUserId;

    @Override
    public void init(final Activity activity, boolean isDebug, IDispatcherCb cb) {
        Log.d("shangshi init");
        SYSSWLSDK.getInstance().init(activity);
        SYSSWLSDK.getInstance().logout(new LogoutCallback() {
            @Override
            public void onSuccess() {
                Log.d("shangshi LogoutCallback onSuccess :");
                // Re-initializes the SDK with the activity captured at init before telling the
                // account listener that the account logged out.
                SYSSWLSDK.getInstance().init(activity);
                if (accountActionListener != null) {
                    Log.d("shangshi onAccountLogout");
                    accountActionListener.onAccountLogout();
                }
            }

            @Override
            public void onError(com.dorvolin.sdk.entity.Error error) {
                Log.d("shangshi LogoutCallback onError :" + error.getMsg());
            }
        });
        Log.d("shangshi init success");
        cb.onFinished(0, null);
    }

    @Override
    public void login(final Activity activity, IDispatcherCb cb, IAccountActionListener ial) {
        Log.d("shangshi login");
        loginCb = cb;
        super.login(activity, cb, ial);
        SYSSWLSDK.getInstance().login(activity, new LoginCallback() {
            @Override
            public void onSuccess(LoginResponseData loginResponseData) {
                Log.d("shangshi login success");
                // Each success builds a new UserInfo, with the response code as the session id and
                // the user id also kept in mUserId for later pay and role calls.
                mUserId = loginResponseData.getUserId();
                userInfo = new UserInfo();
                userInfo.uid = mUserId;
                userInfo.name = loginResponseData.getUserName();
                userInfo.sessionID = loginResponseData.getCode();
                // The channel id comes from the inherited mGameChannelId, and the response is
                // built with false and an empty string.
                JSONObject loginResponse = JsonMaker.makeLoginResponse(userInfo.uid, userInfo.name, userInfo.sessionID, mGameChannelId, false, "");
                loginCb.onFinished(0, loginResponse);
                Log.d("userInfo = " + userInfo);
            }

            @Override
            public void onError(com.dorvolin.sdk.entity.Error error) {
                Log.d("shangshi login fail");
                Log.d(error.getMsg());
                // Failure reports code 4 with no payload, and the SDK error message is only
                // logged.
                loginCb.onFinished(4, null);
            }
        });
    }

    @Override
    public void logout(Activity activity, IDispatcherCb cb) {
        Log.d("shangshi logout");
        logoutCb = cb;
        SYSSWLSDK.getInstance().shutdown();
        SYSSWLSDK.getInstance().init(activity);
        Log.d("shangshi logout success");
        logoutCb.onFinished(22, null);
    }

    @Override
    public void charge(Activity activity, String orderId, String roleId, String roleName, String serverId, String currencyName, String payInfo, int rate, int realPayMoney, boolean allowUserChange, String notifyUrl, IDispatcherCb cb) {
        buy(activity, orderId, roleId, roleName, serverId, currencyName, "", payInfo, 1, realPayMoney, notifyUrl, cb);
    }

    @Override
    public void buy(Activity activity, String orderId, String roleId, String roleName, String serverId, String productName, String productID, String payInfo, int productCount, int realPayMoney, String notifyUrl, IDispatcherCb cb) {
        Log.d("shangshi buy");
        payCb = cb;
        SYSSWLSDK.getInstance().pay(activity, mUserId, roleId, roleName, orderId,
                (realPayMoney / 100.0) + "", "CNY", productID, productName,
                payInfo, serverId, new PayCallback() {

            @Override
            public void onSuccess() {
                Log.d("shangshi buy success");
                // Success reports 0, error reports 11 and cancel reports 12, all with no payload.
                payCb.onFinished(0, null);
            }

            @Override
            public void onError(com.dorvolin.sdk.entity.Error error) {
                Log.d("shangshi buy fail");
                payCb.onFinished(11, null);
            }

            @Override
            public void onCancel() {
                Log.d("shangshi buy cancel");
                payCb.onFinished(12, null);
            }
        });
    }

    @Override
    public void exit(Activity activity, IDispatcherCb cb) {
        Log.d("shangshi exit");
        exitCb = cb;
        Log.d("shangshi exit no ui");
        cb.onFinished(26, null);
    }

    @Override
    public void uploadUserData(final Activity context, JSONObject userExtraData) {
        super.uploadUserData(context, userExtraData);
        String serverID = userExtraData.optString("serverID");
        String serverName = userExtraData.optString("serverName");
        final String roleID = userExtraData.optString("roleID");
        String roleName = userExtraData.optString("roleName");
        String roleLevel = userExtraData.optString("roleLevel");
        String balance = userExtraData.optString("balance");
        String partyName = userExtraData.optString("partyName");
        String roleCTime = userExtraData.optString("role_create_time");
        String roleLTime = userExtraData.optString("role_update_time");
        String vipLevel = userExtraData.optString("vipLevel");

        int action = userExtraData.optInt("action");
        // Only action 2 (create role followed by a delayed online report) and action 3 (level
        // change) call the SDK, and only roleID and roleLevel are passed on from the extracted
        // fields.
        switch (action) {
            case 2:
                //注册角色
                SYSSWLSDK.getInstance().createRole(context, mUserId,roleID);
                // Each role creation starts its own Timer thread. The task fires after 1000 * 60 *
                // 5 = 300000 ms, which is five minutes, and reports the user id kept when it was
                // scheduled, even after another account's login.
                final String userId = mUserId;
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Log.d("+5s roleOnline");
                        // Runs on the Timer's own thread, not the thread that called
                        // uploadUserData.
                        SYSSWLSDK.getInstance().roleOnline(context, userId, roleID);
                        // Cancelling after the single run ends this Timer's background thread.
                        timer.cancel();
                    }
                }, 1000 * 60 * 5);
                break;
            case 3:
                //角色升级
                SYSSWLSDK.getInstance().roleLevel(context, mUserId,roleID,roleLevel);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Activity activity) {
        Log.d("shangshi onCreate");
        super.onCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        Log.d("shangshi onStart");
        super.onStart(activity);
    }

    @Override
    public void onPause(Activity activity) {
        Log.d("shangshi onPause");
        super.onPause(activity);
    }

    @Override
    public void onResume(Activity activity, IDispatcherCb cb) {
        Log.d("shangshi onResume");
        super.onResume(activity, cb);
    }

    @Override
    public void onStop(Activity activity) {
        Log.d("shangshi onStop");
        super.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.d("shangshi onDestroy");
        super.onDestroy(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Log.d("shangshi onRestart");
        super.onRestart(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d("shangshi onActivityResult");
        super.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Log.d("shangshi onNewIntent");
        super.onNewIntent(activity, intent);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.d("shangshi onRequestPermissionsResult");
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        // The base class handles the result first, and the SDK receives it afterwards.
        SYSSWLSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
