/*
 * Asks the server to send an SMS verification code: the token, phone number and a type value are
 * added to the parent's map for the sms endpoint.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import java.util.Map;

/**
 * 发送短信验证码请求参数
 */

public class SmsRequest extends SignedRequest {

    private String token;
    private String phone;
    private String type;

    public SmsRequest(Context context, String token, String phone, String type) {
        super(context);
        this.token = token;
        this.phone = phone;
        this.type = type;
    }

    @Override
    public String getUrl() {
        return "https://account.sdk.example/?ct=index&ac=sms";
    }

    @Override
    public Map buildParams() {
        Map map = super.buildParams();
        map.put("token", token);
        map.put("phone", phone);
        // type is passed on as given, and its allowed values are not checked here.
        map.put("type", type);

        return map;
    }
}
