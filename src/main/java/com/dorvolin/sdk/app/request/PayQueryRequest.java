/*
 * Asks the pay server for one order's state by its order_sn, sent without a token; PayActivity
 * starts it from onDestroy and compares the returned state with SdkConstants.PAY_SUCCESS_CODE.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import com.dorvolin.sdk.config.SdkConstants;

import java.util.Map;

/**
 * 订单状态
 */
public class PayQueryRequest extends SignedRequest {

    private String orderSn;

    public PayQueryRequest(Context context, String orderSn) {
        super(context);
        this.orderSn = orderSn;
    }

    @Override
    public String getUrl() {
        return SdkConstants.PAY_BASE_URL + "?ct=pay&ac=query";
    }

    @Override
    public Map buildParams() {
        Map map = super.buildParams();
        map.put("order_sn", orderSn);
        return map;
    }
}
