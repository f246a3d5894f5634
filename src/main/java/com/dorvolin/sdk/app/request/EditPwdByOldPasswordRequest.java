/*
 * Changes the password by giving the old one. token, old_password, password and repassword are
 * added to the parent's map for editPwdByOldPassword, and ChangePasswordRequest uses the same
 * endpoint and keys.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import java.util.Map;

/**
 * 通过旧密码修改密码
 */
public class EditPwdByOldPasswordRequest extends SignedRequest {
    private String token;
    private String oldPassword;
    private String password;
    private String repassword;

    public EditPwdByOldPasswordRequest(Context context, String token, String oldPassword, String password, String repassword) {
        super(context);
        this.token = token;
        this.oldPassword = oldPassword;
        this.password = password;
        this.repassword = repassword;
    }

    @Override
    public String getUrl() {
        return "https://account.sdk.example/?ct=user&ac=editPwdByOldPassword";
    }

    @Override
    public Map buildParams() {
        // The keys here are put after the parent's, so for a shared key such as token, the value
        // from this class is the one kept.
        Map map = super.buildParams();
        map.put("token", token);
        map.put("old_password", oldPassword);
        map.put("password", password);
        map.put("repassword", repassword);
        return map;
    }
}
