/*
 * Extracts the verification type from a reply. On state "1" it reads "type" from the nested "data"
 * object, otherwise it reads the error text from "msg". The raw reply is logged under a fixed tag
 * before parsing.
 */
package com.dorvolin.sdk.app.response;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证方式
 */
public class TypeResponse extends BaseResponse{

    private String data;//数据
    private String state;//状态
    private String message;//错误回调信息
    private String type;//验证类型
    public TypeResponse(String result) {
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
        //解析json
        Log.e("datas12322",result);
        try {
            JSONObject json = new JSONObject(result);
            state = json.getString("state");
            // getType is null whenever the state is not "1", and getMessage is null when it is, so
            // getState decides which getter holds the answer.
            if(state.equals("1")){
                data = json.getString("data");
                JSONObject dataJson = new JSONObject(data);
                type=dataJson.getString("type");
            }
            else{
                message=json.getString("msg");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void parseData(JSONObject json) {
    }

    public String getType(){
        return type;
    }
    public String getState(){
        return  state;
    }
}
