/*
 * Fetches one page of the common problem list: the token, page and page_size are added to the
 * parent's map for getProblemCommonList.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import java.util.Map;

/**
 * 获取问题列表
 */

public class ProblemCommonListRequest extends SignedRequest {

    private String token;
    private String page;
    private String pageSize;

    /**
     * page and pageSize are passed as strings, such as "1" and "10", and no range check happens
     * before they are sent.
     */
    public ProblemCommonListRequest(Context context, String token, String page, String pageSize) {
        super(context);
        this.token = token;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public String getUrl() {
        return "https://account.sdk.example/?ct=problem&ac=getProblemCommonList";
    }

    @Override
    public Map buildParams() {
        Map map = super.buildParams();
        map.put("token", token);
        map.put("page", page);
        map.put("page_size", pageSize);
        return map;
    }
}
