/*
 * Parses a system-info JSON body into plain string fields. The "state" value picks the branch: "0"
 * keeps only an error message, and any other value reads four fields from a nested "data" object.
 * Callers read the results through getState, getMessage and the other getters. Any JSON error is
 * caught inside parseJson, and whatever was not set stays null.
 */
package com.dorvolin.sdk.app.response;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemInfoResponse extends BaseResponse {
    private String state;
    private String bucketUrl;
    private String tel;
    private String appUrl;
    private String ossUrl;

    // set when state is "0"
    private String msg;

    public SystemInfoResponse(String json) {
        super(json);
    }



    @Override
    public String getMessage() {
        return msg;
    }

    @Override
    protected void parseJson(String json) {
        Log.e("data>>GetSystem",json);
        try {
            JSONObject jsonObject = new JSONObject(json);

            // getString throws if "state" is missing, and the catch below then leaves every field
            // null, including msg.
            state = jsonObject.getString("state");
            if (state.equals("0")) {
                msg = jsonObject.getString("msg");
            } else {
                // Any state except "0", for example "1", comes here. "data" is fetched as text and
                // parsed a second time, so it may arrive either as a nested object or as a
                // JSON-encoded string.
                String data = jsonObject.getString("data");
                JSONObject dataObject = new JSONObject(data);
                // The keys are read in this order, and a missing key stops the rest. If "oss_url"
                // is absent, bucketUrl and appUrl keep their values while ossUrl and tel stay
                // null.
                bucketUrl = dataObject.getString("bucket_url");
                appUrl = dataObject.getString("app_url");
                ossUrl = dataObject.getString("oss_url");
                tel = dataObject.getString("tel");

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

    public String getBucketUrl() {
        return bucketUrl;
    }

    public String getTel() {
        return tel;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getOssUrl() {
        return ossUrl;
    }
}
