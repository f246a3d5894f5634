/*
 * Builds the activation call: the map holds CommonParamsRequest's device and app fields plus the
 * app version, app name, package name and screen size, each read from the context when buildParams
 * runs.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import com.dorvolin.sdk.app.core.util.DeviceUtils;

import java.util.Map;

public class ActiveRequest extends CommonParamsRequest {
    public ActiveRequest(Context mContext) {
        super(mContext);

    }

    private String getAppVersion() {
        return DeviceUtils.getAppVersion(context);
    }

    private String getAppName() {
        return DeviceUtils.getAppName(context);
    }

    private String getPackageName() {
        return DeviceUtils.getPackageName(context);
    }

    private String getScreenSize() {
        return DeviceUtils.getScreenSize(context);
    }

    @Override
    public String getUrl() {
        return "https://account.sdk.example/?ac=active";
    }

    @Override
    public Map buildParams() {
        // The parent map already holds device_id, app_id, app_channel, system_name and
        // system_version, and the four keys below are added to it.
        Map map = super.buildParams();
        map.put("app_version", getAppVersion());
        map.put("app_name", getAppName());
        map.put("package_name", getPackageName());
        map.put("screen_size", getScreenSize());
        return map;
    }
}
