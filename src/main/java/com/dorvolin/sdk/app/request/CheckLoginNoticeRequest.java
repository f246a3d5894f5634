/*
 * Asks whether a login notice applies. buildParams adds the app ID and device ID to the parent's
 * map, and it looks both up from the context each time it is called.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import com.dorvolin.sdk.app.core.util.AppIdHelper;
import com.dorvolin.sdk.app.core.util.DeviceUtils;

import java.util.Map;

public class CheckLoginNoticeRequest extends SignedRequest {

    public CheckLoginNoticeRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "https://account.sdk.example/?ct=notice&ac=checkLoginNotice";

    }

    @Override
    public Map buildParams() {
        Map map = super.buildParams();
        // getAppId and getDeviceId are this class's own methods, not overrides.
        map.put("app_id", getAppId());
        map.put("device_id", getDeviceId());
        return map;
    }

    /**
     * This method is protected, so a subclass can return a different app ID and so change what
     * buildParams sends.
     */
    protected String getAppId() {
        return AppIdHelper.getAppId(context);
    }

    protected String getDeviceId() {
        return DeviceUtils.getDeviceId(context);
    }
}
