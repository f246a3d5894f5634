/*
 * Registration form for REGISTER_URL. Unlike LoginRequest, the name goes under PARAM_ACCOUNT,
 * while the password key is the same.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import com.dorvolin.sdk.config.SdkConstants;

public class RegRequest extends BaseRequest {

    public RegRequest(Context context, String account, String password) {
        super(context);
        params.put(SdkConstants.PARAM_ACCOUNT, account);
        params.put(SdkConstants.PARAM_PASSWORD, password);
    }

    @Override
    public String getUrl() {
        return SdkConstants.REGISTER_URL;
    }
}
