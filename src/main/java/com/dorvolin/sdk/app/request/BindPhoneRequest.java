/*
 * Posts the token, phone and verification code on top of the base parameters; all three are sent
 * as given, and the sender drops any that is null.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import java.util.Map;

/**
 * 绑定手机: binds the phone to the account once the code sent to it is right.
 */
public class BindPhoneRequest extends SignedRequest {
    private String token;
    private String phone;
    private String code;

    public BindPhoneRequest(Context context, String token, String phone, String code) {
        super(context);
        this.token = token;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public String getUrl() {
        return "https://account.sdk.example/?ct=user&ac=bindPhone";
    }

    @Override
    public Map buildParams() {
        // Starts from the base map, so any parameters the parent adds are kept.
        Map map = super.buildParams();
        map.put("token", token);
        map.put("phone", phone);
        map.put("code", code);
        return map;
    }
}
