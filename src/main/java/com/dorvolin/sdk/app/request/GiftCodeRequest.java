/*
 * Claims a gift code at the getGiftCode endpoint: buildParams adds the caller's token and the gift
 * ID, under gift_id, to the parent's map.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import java.util.Map;

/**
 * 领取礼包
 */

public class GiftCodeRequest extends SignedRequest {

    private String token;
    private String giftId;

    public GiftCodeRequest(Context context, String token, String giftId) {
        super(context);
        this.token = token;
        // The gift ID is kept as a string and passed on unchanged.
        this.giftId = giftId;
    }

    @Override
    public String getUrl() {
        return "https://account.sdk.example/?ct=gift&ac=getGiftCode";
    }

    @Override
    public Map buildParams() {
        Map map = super.buildParams();
        map.put("token", token);
        map.put("gift_id", giftId);
        return map;
    }
}
