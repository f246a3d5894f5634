/*
 * Posts a reply to one question: token, problem_user_id and reply_content. The text goes out as
 * given and the sender URL-encodes it, so spaces, ampersands and non-ASCII characters arrive
 * intact.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import java.util.Map;

/**
 * 回复我的问题
 */

public class ReplyMyQuestionRequest extends SignedRequest {

    private String token;
    private String problemUserId;
    private String replyContent;

    public ReplyMyQuestionRequest(Context context, String token, String problemUserId, String replyContent) {
        super(context);
        this.token = token;
        this.problemUserId = problemUserId;
        this.replyContent = replyContent;
    }

    @Override
    public String getUrl() {
        return "https://account.sdk.example/?ct=problem&ac=replyProblemUser";
    }

    @Override
    public Map buildParams() {
        Map map = super.buildParams();
        map.put("token", token);
        map.put("problem_user_id", problemUserId);
        map.put("reply_content", replyContent);
        return map;
    }
}
