/*
 * Sends a player's problem report to the addProblemUser endpoint. The constructor stores the
 * token, question type and subtype, content, phone and QQ number, and buildParams adds them to the
 * parent's map under snake_case keys.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import java.util.Map;

/**
 * 玩家提交
 */

public class AddProblemUserRequest extends SignedRequest {
    private String token;
    private String questionType;
    private String questionChild;
    private String questionContent;
    private String phone;
    private String qq;

    /**
     * @param token           令牌
     * @param questionType    问题类型
     * @param questionChild   问题子类型
     * @param questionContent 问题内容
     * @param phone           手机号码
     * @param qq              QQ号码
     */
    public AddProblemUserRequest(Context context, String token, String questionType, String questionChild, String questionContent, String phone, String qq) {
        // No argument is checked here, so whatever is passed, null included, is what buildParams
        // later puts.
        super(context);
        this.token = token;
        this.questionType = questionType;
        this.questionChild = questionChild;
        this.questionContent = questionContent;
        this.phone = phone;
        this.qq = qq;
    }

    @Override
    public String getUrl() {
        return "https://account.sdk.example/?ct=problem&ac=addProblemUser";
    }

    @Override
    public Map buildParams() {
        // These keys are put after super.buildParams(), so if the parent map already holds one of
        // them, such as token, the value given here replaces it.
        Map map = super.buildParams();
        map.put("token", token);
        map.put("question_type", questionType);
        map.put("question_child", questionChild);
        map.put("question_content", questionContent);
        map.put("phone", phone);
        map.put("qq", qq);
        return map;
    }
}
