/*
 * Sends a QQ number to the verifyQQKefu endpoint. The token and the QQ number given to the
 * constructor are added to the parent's map as token and qq.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import java.util.Map;

/**
 * QQ客服
 */

public class VerifyQqKefuRequest extends SignedRequest {

    private String token;
    private String qq;

    public VerifyQqKefuRequest(Context context, String token, String qq) {
        super(context);
        this.token = token;
        this.qq = qq;
    }

    @Override
    public String getUrl() {
        return "https://account.sdk.example/?ct=sys&ac=verifyQQKefu";
    }

    @Override
    public Map buildParams() {
        Map map = super.buildParams();
        map.put("token", token);
        map.put("qq", qq);
        return map;
    }
}
