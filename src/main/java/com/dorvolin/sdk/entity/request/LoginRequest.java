/*
 * Form request with username and password fields for LOGIN_URL. Values are stored as given, with
 * no trimming or check for empty input.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import com.dorvolin.sdk.config.SdkConstants;

public class LoginRequest extends BaseRequest {

    public LoginRequest(Context context, String username, String password) {
        super(context);
        params.put(SdkConstants.PARAM_USERNAME, username);
        params.put(SdkConstants.PARAM_PASSWORD, password);
    }

    @Override
    public String getUrl() {
        return SdkConstants.LOGIN_URL;
    }
}
