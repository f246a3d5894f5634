/*
 * Changes the bound phone number at editBindPhone. The token, current phone, new phone and SMS
 * code are added to the parent's map as token, old_phone, phone and code.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import java.util.Map;

/**
 * 修改绑定手机号
 */
public class EditBindPhoneRequest extends SignedRequest {
    private String token;
    private String oldPhone;
    private String phone;
    private String code;

    public EditBindPhoneRequest(Context context, String token, String oldPhone, String phone, String code) {
        super(context);
        this.token = token;
        this.oldPhone = oldPhone;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public String getUrl() {
        return "https://account.sdk.example/?ct=user&ac=editBindPhone";
    }

    @Override
    public Map buildParams() {
        Map map = super.buildParams();
        map.put("token", token);
        map.put("old_phone", oldPhone);
        map.put("phone", phone);
        // The code is passed as given, and it is not checked in this class.
        map.put("code", code);

        return map;
    }
}
