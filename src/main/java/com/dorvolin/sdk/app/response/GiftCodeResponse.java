/*
 * Parses a gift-code answer. On state "1" the nested data object gives the code and its
 * limit_time; otherwise the server's msg is kept as the message.
 */
package com.dorvolin.sdk.app.response;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftCodeResponse extends BaseResponse{
    private String data;//数据
    private String state;//状态
    private String message;//错误回调信息
    private String code;
    private String limitTime;
    public GiftCodeResponse(String result) {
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
            if(state.equals("1")){
                data = json.getString("data");
                // data is read as text and parsed again. If either key is missing, the exception
                // is printed and code or limitTime stays null; for example, no limit_time leaves
                // only code set.
                JSONObject dataJson = new JSONObject(data);
                code=dataJson.getString("code");
                limitTime=dataJson.getString("limit_time");
            }
            else{
                message = json.getString("msg");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void parseData(JSONObject json) {
    }

    public String getCode(){
        return code;
    }
    public String getLimitTime(){
        return limitTime;
    }
    public String getState(){
        return state;
    }
}
