/*
 * Submits real-name verification to verifyIdcard: the token, the person's name and the ID card
 * number are added to the parent's map under token, name and idcard.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import java.util.Map;

/**
 * 实名认证
 */

public class VerifyIdcardRequest extends SignedRequest {

    private String token;
    private String name;
    private String idcard;

    public VerifyIdcardRequest(Context context, String token, String name, String idcard) {
        super(context);
        this.token = token;
        this.name = name;
        this.idcard = idcard;
    }

    @Override
    public String getUrl() {
        return "https://account.sdk.example/?ct=user&ac=verifyIdcard";
    }

    @Override
    public Map buildParams() {
        Map map = super.buildParams();
        map.put("token", token);
        map.put("name", name);
        // The ID number is sent as the caller gave it, and this class does no format check.
        map.put("idcard", idcard);
        return map;
    }
}
