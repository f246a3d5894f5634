/*
 * Asks for a user's game notice. The only key added to the parent's map is token, which comes from
 * the static AppConfig.token.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.app.core.util.AppIdHelper;
import com.dorvolin.sdk.app.core.util.DeviceUtils;

import java.util.Map;

public class CheckUserGameNoticeRequest extends SignedRequest {
    public CheckUserGameNoticeRequest(Context context) {
        super(context);
    }

    /**
     * AppConfig.token is read each time buildParams runs, so the token sent is whatever is stored
     * there at build time, not at construction.
     */
    private String getToken() {
        return AppConfig.token;
    }

    @Override
    public String getUrl() {
        return "https://account.sdk.example/?ct=notice&ac=checkUserGameNotice";

    }

    @Override
    public Map buildParams() {
        Map map = super.buildParams();
        map.put("token", getToken());
        return map;
    }

    protected String getAppId() {
        return AppIdHelper.getAppId(context);
    }

    protected String getDeviceId() {
        return DeviceUtils.getDeviceId(context);
    }
}
