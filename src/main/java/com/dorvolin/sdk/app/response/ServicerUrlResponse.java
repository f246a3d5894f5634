/*
 * Parses an answer that carries either an error text or a URL nested in data, chosen by its state
 * flag. Getters expose the state, the text and the URL.
 */
package com.dorvolin.sdk.app.response;

import org.json.JSONException;
import org.json.JSONObject;

public class ServicerUrlResponse extends BaseResponse {

    private String state;
    private String msg;
    private String url;

    public ServicerUrlResponse(String json) {
        super(json);
    }

    @Override
    public String getMessage() {
        return msg;
    }

    /**
     * state "0" yields only msg, and any other state yields only url. A missing key or malformed
     * JSON is printed, and every field not yet read stays null.
     */
    @Override
    protected void parseJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            state = jsonObject.getString("state");
            if (state.equals("0")) {
                msg = jsonObject.getString("msg");
            } else {
                // data is read as text and parsed again as an object, so a data value that is not
                // an object fails here and url stays null.
                String data = jsonObject.getString("data");
                JSONObject dataObject = new JSONObject(data);
                url = dataObject.getString("url");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void parseData(JSONObject json) {

    }

    public String getState() {
        return state;
    }

    /**
     * Null unless state differed from "0" and data held url.
     */
    public String getUrl() {
        return url;
    }
}
