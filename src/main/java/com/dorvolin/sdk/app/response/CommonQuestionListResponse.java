/*
 * Turns a JSON answer with a state flag into two parallel arrays of questions and answers, or into
 * an error message when state is not "1".
 */
package com.dorvolin.sdk.app.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取常见问题接口
 */
public class CommonQuestionListResponse  extends BaseResponse {

    private String state;//状态
    private String message;//信息
    private String placeholder;//占位符

    /**
     * Same length as answers, and index i of both arrays comes from element i of data.
     */
    private String[] questions; // 问题列表
    private String[] answers; // 答案列表

    public CommonQuestionListResponse(String result) {
        super(result);
    }

    @Override
    protected void parseJson(String result) {
        try {
            JSONObject json = new JSONObject(result);
            state = json.getString("state");
            // An empty data array yields zero-length arrays, not null.
            if(state.equals("1")){
                String data = json.getString("data");
                JSONArray jsonArray = null;
                jsonArray = new JSONArray(data);
                int length = jsonArray.length();
                questions = new String[length];
                answers = new String[length];
                for(int i = 0; i < length; i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    // String.valueOf turns any value, numbers included, into text. A missing key
                    // throws and stops the loop, so the later entries stay null.
                    questions[i] = String.valueOf(jsonObj.get("question"));
                    answers[i] = String.valueOf(jsonObj.get("answer"));
                }


            }else{
                message = json.getString("msg");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void parseData(JSONObject json) {
    }

    /**
     * Null unless state was "1" and data parsed.
     */
    public String[] getQuestions() {
        return questions;
    }

    public String[] getAnswers() {
        return answers;
    }
}
