/*
 * Fetches the problem question types. Only the caller's token is added to the parent's map, for
 * the getQuestionType endpoint.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import java.util.Map;

/**
 * 获取问题类型
 */

public class QuestionTypeRequest extends SignedRequest {

    private String token;

    public QuestionTypeRequest(Context context, String token) {
        super(context);
        this.token = token;
    }

    @Override
    public String getUrl() {
        return "https://account.sdk.example/?ct=problem&ac=getQuestionType";
    }

    @Override
    public Map buildParams() {
        Map map = super.buildParams();
        map.put("token", token);
        return map;
    }
}
