/*
 * Asks for the online kefu URL. buildParams adds nothing, so the request carries only what the
 * parent map holds.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import java.util.Map;

/**
 * 获取在线客服
 */
public class OnlineKefuUrlRequest extends SignedRequest {
    public OnlineKefuUrlRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "https://account.sdk.example/?ct=sys&ac=getOnlineKefuUrl";
    }

    @Override
    public Map buildParams() {
        return super.buildParams();
    }
}
