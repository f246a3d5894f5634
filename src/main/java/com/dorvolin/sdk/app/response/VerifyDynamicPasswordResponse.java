/*
 * Reads the state flag of a dynamic-password check and keeps the server's msg when state is "0".
 */
package com.dorvolin.sdk.app.response;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录状态相应
 */
public class VerifyDynamicPasswordResponse extends BaseResponse {
    /**
     * Null if the body is not JSON or lacks state.
     */
    private String state;//状态
    private String message;//错误回调信息

    public VerifyDynamicPasswordResponse(String result) {
        super(result);
    }

    /**
     * 返回错误信息
     */
    @Override
    public String getMessage() {
        return message;
    }

    @Override
    protected void parseJson(String result) {
        Log.e("data>>>123",result);
        try {
            JSONObject json = new JSONObject(result);
            state = json.getString("state");
            Log.e("state>>>",state);
            // Only "0" fills message. Any other state leaves it null, so getState is the value to
            // branch on.
            if(state.equals("0")){
                message = json.getString("msg");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void parseData(JSONObject json) {
    }

    public String getState(){
        return state;
    }

}
