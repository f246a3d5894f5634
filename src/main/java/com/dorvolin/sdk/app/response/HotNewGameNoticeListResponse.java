/*
 * Reads the count of new notices from the data object of a JSON answer, along with the state and,
 * for state "0", the server's msg.
 */
package com.dorvolin.sdk.app.response;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class HotNewGameNoticeListResponse extends BaseResponse {
    private String data;//数据
    private String number;//新公告数
    private String state;//状态
    private String message;//错误回调信息
    public HotNewGameNoticeListResponse(String result) {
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
        Log.e("datas1145",result);
        try {
            JSONObject json = new JSONObject(result);
            state = json.getString("state");
            if(state.equals("0")){
                message = json.getString("msg");
            }
            // data is read for every state, so a "0" answer that also carries data with number
            // still yields a count. Without data, the error is printed and number stays null.
            data=json.getString("data");
            JSONObject jsonObject=new JSONObject(data);
            number=jsonObject.getString("number");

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
    public String getNumber(){return number;}
}
