/*
 * First request of the pay flow: it posts the token under SdkConstants.PARAM_TOKEN to the shared
 * pay base URL with the channel action appended; PayActivity then picks the first returned pay
 * type and sub-type for the order.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import com.dorvolin.sdk.config.SdkConstants;

import java.util.Map;

/**
 * 支付渠道
 */
public class PayChannelRequest extends SignedRequest {

    private String token;

    public PayChannelRequest(Context context, String token) {
        super(context);
        this.token = token;
    }

    @Override
    public String getUrl() {
        return SdkConstants.PAY_BASE_URL + "?ct=pay&ac=getPayChannel";
    }

    @Override
    public Map buildParams() {
        Map map = super.buildParams();
        map.put(SdkConstants.PARAM_TOKEN, token);
        return map;
    }
}
