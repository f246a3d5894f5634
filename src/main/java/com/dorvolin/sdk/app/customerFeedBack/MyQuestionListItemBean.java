/*
 * Plain record of one submitted question: its user-problem id, question type, status and creation
 * time, all stored as public mutable strings that the constructor fills in.
 */
package com.dorvolin.sdk.app.customerFeedBack;

public class MyQuestionListItemBean {

    public String problem_user_id;

    public String question_type;

    public String status;

    public String create_time;

    public MyQuestionListItemBean(String problem_user_id, String question_type, String status, String create_time) {
        this.problem_user_id = problem_user_id;
        this.question_type = question_type;
        this.status = status;
        this.create_time = create_time;
    }
}
