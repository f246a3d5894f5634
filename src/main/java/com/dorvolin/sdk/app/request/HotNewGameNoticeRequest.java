/*
 * Fetches the hot and new game notice list. The map gets the token from AppConfig, a fixed type of
 * sdk and the device ID, each read when buildParams runs.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.app.core.util.DeviceUtils;

import java.util.Map;

public class HotNewGameNoticeRequest extends SignedRequest {

    public HotNewGameNoticeRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "https://account.sdk.example/?ct=notice&ac=getHotNewGameNoticeList";
    }

    @Override
    public Map buildParams() {
        Map map = super.buildParams();
        map.put("token", getToken());
        map.put("type", "sdk");
        map.put("device_id", getDeviceId());
        return map;
    }

    /**
     * This method is protected, so a subclass can supply a different token without changing
     * buildParams.
     */
    protected String getToken() {
        return AppConfig.token;
    }

    protected String getDeviceId() {
        return DeviceUtils.getDeviceId(context);
    }
}
