/*
 * Reads only the state of a customer-service QQ check and maps it to a fixed text; the reply's
 * "msg" is never read.
 */
package com.dorvolin.sdk.app.response;

import org.json.JSONException;
import org.json.JSONObject;

public class QqVerifyResponse extends BaseResponse {

    private String state;
    private String message;

    public QqVerifyResponse(String result) {
        super(result);
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    protected void parseJson(String result) {
        try {
            JSONObject json = new JSONObject(result);
            state = json.getString("state");
            // State "1" gives the success text and any other state the failure text; if "state"
            // itself is missing, message stays null.
            if (state.equals("1")) {
                message = "客服QQ校验成功！！";
            } else {
                message = "客服QQ校验失败！！";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void parseData(JSONObject json) {
    }

}
