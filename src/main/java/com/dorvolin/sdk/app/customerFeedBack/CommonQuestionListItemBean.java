/*
 * Plain data pair of a question and its answer, held in public mutable fields.
 */
package com.dorvolin.sdk.app.customerFeedBack;

public class CommonQuestionListItemBean {

    public String question;

    public String answer;

    public CommonQuestionListItemBean(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }
}
