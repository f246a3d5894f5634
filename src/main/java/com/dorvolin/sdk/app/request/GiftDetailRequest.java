package com.dorvolin.sdk.app.request;

import android.content.Context;

import java.util.Map;

/**
 * 礼包详情
 */

public class GiftDetailRequest extends SignedRequest {

    private String token;
    private String giftId;

    public GiftDetailRequest(Context context, String token, String giftId) {
        super(context);
        this.token = token;
        this.giftId = giftId;
    }

    @Override
    public String getUrl() {
        return "https://account.sdk.example/?ct=gift&ac=getGiftDetail";
    }

    @Override
    public Map buildParams() {
        Map map = super.buildParams();
        map.put("token", token);
        map.put("gift_id", giftId);
        return map;
    }
}
