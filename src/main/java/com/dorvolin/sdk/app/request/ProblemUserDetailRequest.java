/*
 * Fetches one question thread by its problem_user_id, together with the token. The id is posted as
 * the string given, so a null id leaves the key out of the form entirely.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import java.util.Map;

/**
 * 我的问题详情: the question and its replies
 */

public class ProblemUserDetailRequest extends SignedRequest {

    private String token;
    private String problemUserId;

    public ProblemUserDetailRequest(Context context, String token, String problemUserId) {
        super(context);
        this.token = token;
        this.problemUserId = problemUserId;
    }

    @Override
    public String getUrl() {
        return "https://account.sdk.example/?ct=problem&ac=getProblemUserDetail";
    }

    @Override
    public Map buildParams() {
        Map map = super.buildParams();
        map.put("token", token);
        map.put("problem_user_id", problemUserId);
        return map;
    }
}
