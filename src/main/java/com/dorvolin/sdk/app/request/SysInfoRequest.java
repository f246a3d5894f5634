/*
 * Sends no parameters of its own: buildParams is inherited, so only the base map is posted.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

/**
 * 获取系统信息 (bucket_url, app_url, oss_url, tel)
 */
public class SysInfoRequest extends SignedRequest {
    public SysInfoRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "https://account.sdk.example/?ct=sys&ac=getSysInfo";
    }
}
