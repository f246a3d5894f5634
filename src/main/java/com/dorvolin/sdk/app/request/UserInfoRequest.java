/*
 * Fetches the user's info from getUserInfo. The token given to the constructor is the only key
 * added to the parent's map.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import java.util.Map;

public class UserInfoRequest extends SignedRequest {

    private String token;

    public UserInfoRequest(Context context, String token) {
        super(context);
        this.token = token;
    }

    @Override
    public String getUrl() {
        return "https://account.sdk.example/?ct=user&ac=getUserInfo";
    }

    @Override
    public Map buildParams() {
        Map map = super.buildParams();
        map.put("token", token);
        return map;
    }
}
