/*
 * Requests one page of the player's own questions, posting the token with the page number and size
 * as given; neither is checked or defaulted here.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import java.util.Map;

/**
 * 我的问题列表
 */

public class MyQuestionListRequest extends SignedRequest {

    private String token;
    private String page;
    private String pageSize;

    public MyQuestionListRequest(Context context, String token, String page, String pageSize) {
        super(context);
        this.token = token;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public String getUrl() {
        return "https://account.sdk.example/?ct=problem&ac=getProblemUserList";
    }

    @Override
    public Map buildParams() {
        Map map = super.buildParams();
        map.put("token", token);
        map.put("page", page);
        // Uses the same "page_size" spelling as the gift list requests.
        map.put("page_size", pageSize);
        return map;
    }
}
