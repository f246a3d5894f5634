/*
 * Inherits the constructor and parameters from GiftCodeRequest and overrides only getUrl, so any
 * change to that parent's keys also changes this request.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

/**
 * 礼包详情: the same keys as claiming the gift, sent to the detail URL.
 */

public class GiftDetailRequest extends GiftCodeRequest {

    public GiftDetailRequest(Context context, String token, String giftId) {
        super(context, token, giftId);
    }

    @Override
    public String getUrl() {
        return "https://account.sdk.example/?ct=gift&ac=getGiftDetail";
    }
}
