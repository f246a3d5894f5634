/*
 * Copies a user's profile fields out of the "data" object of a reply into strings read through
 * getters. No state is checked, so an error reply without "data" leaves every field null.
 */
package com.dorvolin.sdk.app.response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoResponse extends BaseResponse{
    private String data;//数据
    private String username;//用户名
    private String headImg;//头像地址
    private String qq;
    private String weixin;
    private String email;
    private String name;
    private String idCard;
    private String phone;
    private String level;

    public UserInfoResponse(String result)
    {
        super(result);
    }
    @Override
    protected void parseJson(String result) {
        //解析data
        try {
            JSONObject jsonObject = new JSONObject(result);
            data = jsonObject.getString("data");
            // Keys are read in the order below and each one is required. The first missing key
            // throws and stops the rest: if "qq" is absent, username and headImg are set while qq
            // through level stay null.
            JSONObject jsonObj = new JSONObject(data);
            username = jsonObj.getString("username");
            headImg = jsonObj.getString("headimg");
            qq=jsonObj.getString("qq");
            weixin=jsonObj.getString("weixin");
            email=jsonObj.getString("email");
            name=jsonObj.getString("name");
            // The reply uses the all-lowercase keys "headimg" and "idcard", unlike the camel-case
            // field names.
            idCard=jsonObj.getString("idcard");
            phone=jsonObj.getString("phone");
            level=jsonObj.getString("level");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void parseData(JSONObject json) {

    }

    public String getQq(){
        return qq;
    }
    public String getWeixin(){
        return weixin;
    }
    public String getEmail(){
        return email;
    }
    public String getName(){
        return name;
    }
    public String getIdCard(){
        return idCard;
    }
    public String getUsername(){
        return username;
    }
    public String getHeadImg(){
        return headImg;
    }
    public String getPhone(){return phone;}
    public String getLevel(){
        return level;
    }
}
