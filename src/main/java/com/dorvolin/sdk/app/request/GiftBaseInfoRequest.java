/*
 * Sends only the token to the gift statistics endpoint, added to whatever the base map holds.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import java.util.Map;

/**
 * 礼包统计
 */

public class GiftBaseInfoRequest extends SignedRequest {

    private String token;

    public GiftBaseInfoRequest(Context context, String token) {
        super(context);
        this.token = token;
    }

    @Override
    public String getUrl() {
        return "https://account.sdk.example/?ct=gift&ac=getGiftBaseInfo";
    }

    @Override
    public Map buildParams() {
        // super.buildParams returns a new map on every call, so repeated builds never share
        // entries.
        Map map = super.buildParams();
        map.put("token", token);
        return map;
    }
}
