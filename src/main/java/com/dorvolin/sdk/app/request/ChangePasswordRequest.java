/*
 * Changes the password by giving the old one. The token, old password and the new password entered
 * twice are added to the parent's map and sent to editPwdByOldPassword, the same endpoint and keys
 * that EditPwdByOldPasswordRequest uses.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import java.util.Map;

public class ChangePasswordRequest extends SignedRequest {
    private String token;
    private String oldPassword;
    private String password;
    private String repassword;

    public ChangePasswordRequest(Context context, String token, String oldPassword, String password, String repassword) {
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
        Map map = super.buildParams();
        map.put("token", token);
        map.put("old_password", oldPassword);
        map.put("password", password);
        // password and repassword are both sent as given, and nothing here compares them.
        map.put("repassword", repassword);
        return map;
    }
}
