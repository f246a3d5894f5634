/*
 * Parses once in the constructor and never throws a JSONException, so every getter works even on
 * malformed input.
 */
package com.dorvolin.sdk.entity.response;

import com.dorvolin.sdk.entity.Error;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the top-level "state", "msg" and "data" of a login-layer answer; state 1 is success.
 */
public class BaseResponse {

    private int state = -1;

    private String msg = "";

    /**
     * Stays an empty object when data is missing or not an object, so subclass optString calls
     * return "" instead of failing.
     */
    protected JSONObject data = new JSONObject();

    public BaseResponse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            state = object.optInt("state", -1);
            msg = object.optString("msg", "");
            JSONObject dataObject = object.optJSONObject("data");
            if (dataObject != null) {
                data = dataObject;
            }
        } catch (JSONException e) {
            msg = e.getMessage();
        }
    }

    public int getState() {
        return state;
    }

    /**
     * Builds a new Error on each call. For example, {"state":0,"msg":"x"} gives code 0 and "x",
     * and unparseable text gives -1 and the parser's message.
     */
    public Error getError() {
        return new Error(state, msg);
    }
}
