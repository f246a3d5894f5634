package com.dorvolin.sdk.app.request;

import android.content.Context;

import com.dorvolin.sdk.app.core.util.AppIdHelper;
import com.dorvolin.sdk.app.core.util.DeviceUtils;

import java.util.Map;

/**
 * Extends SignedRequest directly, so none of CommonParamsRequest's other common parameters are
 * sent.
 */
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
        // getPlatform supplies app_id and getSdkVersion supplies device_id. These are this class's
        // own methods, not overrides.
        map.put("app_id", getPlatform());
        map.put("device_id", getSdkVersion());
        return map;
    }

    protected String getPlatform() {
        return AppIdHelper.getAppId(context);
    }

    protected String getSdkVersion() {
        return DeviceUtils.getDeviceId(context);
    }
}
