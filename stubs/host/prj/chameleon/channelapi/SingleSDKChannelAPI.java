/*
 * Stand-in for the host game's channel framework (not part of the SDK): only the members that
 * ShangshiChannelAPI uses, so the adapter can be built and run without the framework.
 */
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

public class SingleSDKChannelAPI {

    public static class SingleSDK {
        protected UserInfo userInfo;
        protected String mGameChannelId = "";
        protected IAccountActionListener accountActionListener;

        public void init(Activity activity, boolean isDebug, IDispatcherCb cb) {
        }

        /** Keeps the game's account listener, so a logout from the SDK's UI reaches the game. */
        public void login(Activity activity, IDispatcherCb cb, IAccountActionListener ial) {
            accountActionListener = ial;
        }

        public void logout(Activity activity, IDispatcherCb cb) {
        }

        public void charge(Activity activity, String orderId, String roleId, String roleName, String serverId,
                           String currencyName, String payInfo, int rate, int realPayMoney,
                           boolean allowUserChange, String notifyUrl, IDispatcherCb cb) {
        }

        public void buy(Activity activity, String orderId, String roleId, String roleName, String serverId,
                        String productName, String productID, String payInfo, int productCount,
                        int realPayMoney, String notifyUrl, IDispatcherCb cb) {
        }

        public void exit(Activity activity, IDispatcherCb cb) {
        }

        public void uploadUserData(Activity activity, JSONObject userExtraData) {
        }

        public void onCreate(Activity activity) {
        }

        public void onStart(Activity activity) {
        }

        public void onPause(Activity activity) {
        }

        public void onResume(Activity activity, IDispatcherCb cb) {
        }

        public void onStop(Activity activity) {
        }

        public void onDestroy(Activity activity) {
        }

        public void onRestart(Activity activity) {
        }

        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        }

        public void onNewIntent(Activity activity, Intent intent) {
        }

        public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        }
    }
}
