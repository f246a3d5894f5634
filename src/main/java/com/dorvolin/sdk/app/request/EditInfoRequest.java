/*
 * Edits one user field per call: type names the field and value holds its new content. Both go
 * with the token to editInfo, which is the same endpoint with the same keys as
 * EditUserInfoRequest.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import java.util.Map;

public class EditInfoRequest extends SignedRequest {
    private String token;
    private String type;
    private String value;

    public EditInfoRequest(Context context, String token, String type, String value) {
        super(context);
        this.token = token;
        this.type = type;
        this.value = value;
    }

    @Override
    public String getUrl() {
        return "https://account.sdk.example/?ct=user&ac=editInfo";
    }

    @Override
    public Map buildParams() {
        Map map = super.buildParams();
        map.put("token", token);
        map.put("type", type);
        map.put("value", value);
        return map;
    }
}
