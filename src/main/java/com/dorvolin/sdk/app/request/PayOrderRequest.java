/*
 * Builds the order form from the pay call's Bundle plus the token, the app name from DeviceUtils
 * and the channel picked in PayActivity.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;
import android.os.Bundle;

import com.dorvolin.sdk.app.core.util.DeviceUtils;
import com.dorvolin.sdk.config.SdkConstants;

import java.util.Map;

/**
 * 下单: the pay call's fields (a Bundle keyed by the SdkConstants.PARAM_* pay keys) and the chosen
 * channel.
 */
public class PayOrderRequest extends SignedRequest {

    private String token;
    private Bundle order;
    private String payType;
    private String subPayType;

    public PayOrderRequest(Context context, String token, Bundle order, String payType, String subPayType) {
        super(context);
        this.token = token;
        this.order = order;
        this.payType = payType;
        this.subPayType = subPayType;
    }

    @Override
    public String getUrl() {
        return SdkConstants.PAY_BASE_URL + "?ct=pay&ac=order";
    }

    @Override
    public Map buildParams() {
        Map map = super.buildParams();
        // Bundle entries go in first, so the fixed keys written after them win on a clash; a
        // non-String entry reads as null from getString and is then left out by the sender. The
        // Bundle must be non-null.
        for (String key : order.keySet()) {
            map.put(key, order.getString(key));
        }
        map.put(SdkConstants.PARAM_TOKEN, token);
        map.put(SdkConstants.PARAM_APP_NAME, DeviceUtils.getAppName(context));
        map.put("pay_type", payType);
        map.put("sub_pay_type", subPayType);
        return map;
    }
}
