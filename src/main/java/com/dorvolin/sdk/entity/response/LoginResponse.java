/*
 * Thin wrapper over LoginResponseData exposing only the name and password. It needs non-null data,
 * since both getters dereference it.
 */
package com.dorvolin.sdk.entity.response;

/**
 * A guest login's account: its user name and, for a new guest, the password made for it ("" for
 * a returning guest).
 */
public class LoginResponse {

    private LoginResponseData data;

    public LoginResponse(LoginResponseData data) {
        this.data = data;
    }

    public String getUsername() {
        return data.getUserName();
    }

    public String getPassword() {
        return data.getPassword();
    }
}
