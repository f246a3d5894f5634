/*
 * Logs in with a username and password. buildParams starts from CommonParamsRequest's map, so the
 * device ID, app ID, channel, system name and system version are sent too, and username and
 * password are added after them.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import java.util.Map;

/**
 * 登录请求
 */
public class LoginRequest extends CommonParamsRequest {
    private String username;
    private String password;

    /**
     * @param username 用户名
     * @param password 密码
     */
    public LoginRequest(Context context, String username, String password) {
        super(context);
        this.username = username;
        this.password = password;
    }

    @Override
    public String getUrl() {
        return "https://account.sdk.example//community.json";
    }

    @Override
    public Map buildParams() {
        Map map = super.buildParams();
        map.put("username", username);
        map.put("password", password);
        return map;
    }
}
