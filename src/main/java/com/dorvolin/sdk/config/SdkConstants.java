/*
 * Holds the SDK's shared configuration: request, response and header key names, result and error
 * codes, server endpoints, timeouts and preference names. Every field is final except
 * sessionToken, sessionUsername and servicerUrl, public statics that keep session state for the
 * whole process and are written by their setters or by direct assignment. The account endpoints
 * from ACTIVE_URL to EDIT_PWD_URL are built by appending an ac query to BASE_URL when the class
 * loads.
 */
package com.dorvolin.sdk.config;

import com.dorvolin.sdk.entity.Error;

/**
 * 客户端参数key
 */
public class SdkConstants {
    /**
     * SDK版本号
     */
    public static final String VERSION_NAME = "v1.4.3";
    /**
     * 返回码
     */
    public static final String RESPONSE_CODE        = "code";
    /**
     * 返回渠道token
     */
    public static final String RESPONSE_TOKEN       = "token";

    /**
     * Same key as PARAM_USERNAME, so requests and responses name the user identically.
     */
    public static final String RESPONSE_USERNAME    = "username";
    /**
     * PARAM_TOKEN and RESPONSE_TOKEN share the key token, just as PARAM_CODE and RESPONSE_CODE
     * share code.
     */
    public static final String PARAM_TOKEN            = "token";
    public static final String PARAM_TIME             = "time";
    public static final String PARAM_PACKAGE_NAME     = "package_name";
    public static final String PARAM_USERNAME         = "username";
    public static final String PARAM_PASSWORD         = "password";
    public static final String PARAM_PHONE            = "phone";
    public static final String PARAM_ACCOUNT          = "account";
    public static final String PARAM_REG_TYPE         = "reg_type";
    public static final String PARAM_CODE         = "code";
    public static final String PARAM_STATE         = "state";
    public static final String PARAM_MSG         = "msg";

    public static final String PARAM_DATA         = "data";
    public static final String PARAM_PIC         = "pic";
    public static final String PARAM_H5_GAME_URL="h5_game_url";

    public static final String PARAM_PAYMENT_INFO     = "payment_info";
    public static final String PARAM_USER_ID          = "user_id";
    public static final String PARAM_GAME_ROLE_ID     = "game_role_id";
    public static final String PARAM_GAME_ROLE_NAME   = "game_role_name";
    public static final String PARAM_CP_TRADE_SN      = "cp_trade_sn";
    public static final String PARAM_MONEY            = "money";
    public static final String PARAM_MONEY_TYPE       = "money_type";
    public static final String PARAM_GOODS_ID         = "goods_id";
    public static final String PARAM_GOODS_NAME       = "goods_name";
    public static final String PARAM_GOODS_DESC       = "goods_desc";
    public static final String PARAM_SERVER           = "server";
    public static final String PARAM_APP_ID           = "app_id";
    public static final String PARAM_CHANNEL          = "channel";
    public static final String PARAM_DEVICE_ID        = "device_id";

    public static final String PARAM_SCREEN_SIZE      = "screen_size";
    public static final String PARAM_IMEI             = "imei";
    public static final String PARAM_IMSI             = "imsi";
    public static final String PARAM_PLATFORM         = "platform";

    public static final String PARAM_APP_NAME         = "app_name";
    /**
     * Same value as PARAM_PACKAGE_NAME, so either constant addresses the same parameter.
     */
    public static final String PARAM_APP_PACKAGE_NAME = "package_name";

    /**
     * Integer success code; the payment result code below is a separate String, 9000, and must be
     * compared as a string.
     */
    public static final int SUCCESS_CODE = 1;

    /**
     * The SDK's own error codes, -1001, -1002 and -1005, are all negative and so never equal
     * SUCCESS_CODE.
     */
    public static final int ERROR_RESPONSE_NULL = -1001;

    public static final int ERROR_USER_CANCEL = -1002;

    public static final int ERROR_FLOAT_VIEW_CLOSE = -1005;

    /**
     * Prebuilt Error values, each pairing one code above with its message; a single instance is
     * shared by everything that uses it.
     */
    public static final Error RESPONSE_NULL_ERROR = new Error(ERROR_RESPONSE_NULL, "response is null");
    public static final Error USER_CANCEL_ERROR = new Error(ERROR_USER_CANCEL, "user cancel the operation");
    public static final Error FLOAT_VIEW_CLOSE_ERROR = new Error(ERROR_FLOAT_VIEW_CLOSE, "float view close error");
    /**
     * Payment requests use this root, which is separate from BASE_URL.
     */
    public static final String PAY_BASE_URL = "https://pay.gamesdk.example/";
    public static final String PAY_SUCCESS_CODE = "9000";

    /**
     * Public and non-final, so setSessionToken and a direct assignment have the same effect; the
     * value lasts for the whole process.
     */
    public static String sessionToken = "";

    /**
     * Written the same way as sessionToken, through setSessionUsername or directly.
     */
    public static String sessionUsername = "";

    /**
     * The customer-service page's URL, from the last getOnlineKefuUrl answer.
     */
    public static String servicerUrl = "";


    /**
     * The role reporting endpoints are full literal URLs, not built from BASE_URL.
     */
    public static final String CREATE_ROLE_URL    = "https://user.gamesdk.example/?ct=index&ac=createRole";

    public static final String ROLE_ONLINE_URL    = "https://user.gamesdk.example/?ct=index&ac=roleOnline";

    public static final String ROLE_LEVEL_URL     = "https://user.gamesdk.example/?ct=index&ac=roleLevel";


    public static final String PLATFORM_ANDROID  = "android";

    public static final String AGREEMENT_URL = "https://user.gamesdk.example/terms.html";

    /**
     * 30 * 1000 gives 30000 milliseconds, that is 30 seconds.
     */
    public static final int TIMEOUT_MILLIS      = 30 * 1000;

    /**
     * Counted in seconds, unlike TIMEOUT_MILLIS.
     */
    public static final int COUNTDOWN_SECONDS   = 60;

    public static final String PREFERENCES_NAME      = "sysdk_sp";
    public static final String PREF_KEY_USERNAME     = "sysdk_username";

    /**
     * Plain assignments with no checks; null or any string is stored as given.
     */
    public final static void setSessionToken(String token) {
        SdkConstants.sessionToken = token;
    }

    public final static void setSessionUsername(String username) {
        SdkConstants.sessionUsername = username;
    }

    public final static void setServicerUrl(String url) {
        SdkConstants.servicerUrl = url;
    }

    //上线环境服务地址
    public static final String BASE_URL = "https://user.gamesdk.example/";
    /**
     * Each endpoint is BASE_URL followed by ?ac= and an action name, so LOGIN_URL is the base
     * address with ?ac=login appended.
     */
    public static final String ACTIVE_URL = BASE_URL + "?ac=active";
    public static final String REGISTER_URL = BASE_URL + "?ac=reg";
    public static final String LOGIN_URL = BASE_URL + "?ac=login";
    public static final String SMS_URL = BASE_URL + "?ac=sms";

    public static final String GUEST_LOGIN_URL              = BASE_URL + "?ac=guestLogin";

    public static final String SEND_EDIT_PWD_SMS_URL        = BASE_URL + "?ac=sendEditPwdSms";//忘记密码

    public static final String CHECK_EDIT_PWD_SMS_URL       = BASE_URL + "?ac=checkEditPwdSms";

    public static final String EDIT_PWD_URL                 = BASE_URL + "?ac=editPwd";


    /**
     * The device_id and app_id header names are the same strings as the matching request parameter
     * keys.
     */
    public static final String HEADER_DEVICE_ID         = "device_id";
    public static final String HEADER_APP_ID            = "app_id";
    public static final String HEADER_APP_CHANNEL       = "app_channel";
    public static final String HEADER_SYSTEM_NAME       = "system_name";
    public static final String HEADER_SYSTEM_VERSION    = "system_version";
    public static final String HEADER_APP_VERSION       = "app_version";
    public static final String HEADER_APP_NAME          = "app_name";
    public static final String HEADER_SDK_VERSION       = "sdk_version";
}
