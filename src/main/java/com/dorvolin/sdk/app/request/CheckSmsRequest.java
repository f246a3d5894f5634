/*
 * Checks an SMS verification code at the checkSms endpoint: the token, phone number and code given
 * to the constructor are added to the parent's map under token, phone and code.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import java.util.Map;

/**
 * 检测短信验证码
 */

public class CheckSmsRequest extends SignedRequest {
    private String token;
    private String phone;
    private String code;

    public CheckSmsRequest(Context context, String token, String phone, String code) {
        super(context);
        this.token = token;
        this.phone = phone;
        this.code = code;
    }


    @Override
    public String getUrl() {
        return "https://account.sdk.example/?ct=index&ac=checkSms";
    }

    @Override
    public Map buildParams() {
        Map map = super.buildParams();
        map.put("token", token);
        map.put("phone", phone);
        map.put("code", code);

        return map;
    }
}
