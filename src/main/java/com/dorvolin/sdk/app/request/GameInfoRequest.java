/*
 * Fetches game info from getGameInfo. The only key added to the parent's map is the token passed
 * to the constructor.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import java.util.Map;

public class GameInfoRequest extends SignedRequest {

    private String token;

    public GameInfoRequest(Context context, String token) {
        super(context);
        this.token = token;
    }

    @Override
    public String getUrl() {
        return "https://account.sdk.example/?ct=sys&ac=getGameInfo";
    }

    @Override
    public Map buildParams() {
        Map map = super.buildParams();
        map.put("token", token);
        return map;
    }
}
