/*
 * Turns a JSON list of payment records into four parallel arrays, where index i of payTimes,
 * servers, moneys and appNames belongs to the same record. There is no state check: the reply must
 * hold a "data" array, or all the arrays stay null.
 */
package com.dorvolin.sdk.app.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值记录接口
 */
public class PayRecordResponse extends BaseResponse {
    private String data;
    private String[] payTimes;
    private String[] servers;
    private String[] moneys;
    private String[] appNames;

    public PayRecordResponse(String result)
    {
        super(result);
    }
    @Override
    protected void parseJson(String result) {
        //解析data
        try {
            JSONObject jsonObject = new JSONObject(result);
            data = jsonObject.getString("data");
            JSONArray jsonArray = new JSONArray(data);
            int length = jsonArray.length();
            // All four arrays get the list's length up front, so an empty list yields four empty
            // arrays rather than null.
            payTimes = new String[length];
            servers = new String[length];
            moneys = new String[length];
            appNames = new String[length];

            // Values are turned into text, so a numeric money of 6 becomes "6". A record missing
            // any of the four keys throws and leaves its slot and all later slots null.
            for(int i = 0; i < length; i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                payTimes[i] = String.valueOf(jsonObj.get("pay_time"));
                servers[i] = String.valueOf(jsonObj.get("server"));
                moneys[i] = String.valueOf(jsonObj.get("money"));
                appNames[i] = String.valueOf(jsonObj.get("app_name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void parseData(JSONObject json) {

    }

    public String[] getPayTimes() {
        return payTimes;
    }

    public String[] getServers() {
        return servers;
    }

    public String[] getMoneys() {
        return moneys;
    }

    public String[] getAppNames() {
        return appNames;
    }
}
