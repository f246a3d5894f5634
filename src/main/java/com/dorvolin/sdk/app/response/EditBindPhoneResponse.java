/*
 * Reads state and a message from a JSON answer: state "1" gets a fixed success text, and any other
 * state gets the server's msg.
 */
package com.dorvolin.sdk.app.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 改绑结果响应类
 */
public class EditBindPhoneResponse extends BaseResponse {

    private String state;//状态
    private String message;//信息

    public EditBindPhoneResponse(String result) {
        super(result);
    }

    /**
     * 返回错误信息
     */
    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Only the message is exposed, since state has no getter here. A failed parse or a missing key
     * leaves it null.
     */
    @Override
    protected void parseJson(String result) {
        try {
            JSONObject json = new JSONObject(result);
            state = json.getString("state");
            if(state.equals("1")){
                message="改綁成功";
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

}
