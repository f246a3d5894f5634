/*
 * Verifies a dynamic password at verifyDynamicPassword: the token and key passed to the
 * constructor are added to the parent's map under the names token and key.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import java.util.Map;

public class VerifyDynamicPasswordRequest extends SignedRequest {

    private String token;
    private String key;

    public VerifyDynamicPasswordRequest(Context context, String token, String key) {
        super(context);
        this.token = token;
        this.key = key;
    }

    @Override
    public String getUrl() {
        return "https://account.sdk.example/?ct=index&ac=verifyDynamicPassword";
    }

    @Override
    public Map buildParams() {
        Map map = super.buildParams();
        map.put("token", token);
        map.put("key", key);
        return map;
    }
}
