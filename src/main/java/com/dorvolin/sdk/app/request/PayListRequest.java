/*
 * Fetches one page of purchase records: token, page and page_size are added to the parent's map
 * for getPayList.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import java.util.Map;

/**
 * 购买记录
 */

public class PayListRequest extends SignedRequest {

    private String token;
    private String page;
    private String pageSize;

    /**
     * Page values arrive as strings, such as "2" and "20", and nothing here checks their range.
     */
    public PayListRequest(Context context, String token, String page, String pageSize) {
        super(context);
        this.token = token;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public String getUrl() {
        return "https://account.sdk.example/?ct=user&ac=getPayList";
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
