/*
 * Same parsing as the other state replies: parseJson stores the state, and the msg only when the
 * state is "0".
 */
package com.dorvolin.sdk.app.response;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordResponse extends BaseResponse{

    private String state;//状态
    private String message;//错误回调信息

    public ChangePasswordResponse(String result) {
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
        try {
            JSONObject json = new JSONObject(result);
            state = json.getString("state");
            if(state.equals("0")){
                message = json.getString("msg");
            }

        } catch (JSONException e) {
            // Parse errors are only printed, so a broken body yields a null state rather than an
            // exception to the caller.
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
