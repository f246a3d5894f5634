/*
 * Every getter reads from the data object parsed by BaseResponse and returns "" for a missing key,
 * since data is never null there.
 */
package com.dorvolin.sdk.entity.response;

import com.dorvolin.sdk.config.SdkConstants;

/**
 * The answer to a login: the user, the session code for the game and the token for later requests.
 */
public class LoginResponseData extends BaseResponse {

    public LoginResponseData(String json) {
        super(json);
    }

    public String getUserId() {
        return data.optString(SdkConstants.PARAM_USER_ID);
    }

    public String getUserName() {
        return data.optString(SdkConstants.RESPONSE_USERNAME);
    }

    public String getCode() {
        return data.optString(SdkConstants.RESPONSE_CODE);
    }

    public String getToken() {
        return data.optString(SdkConstants.RESPONSE_TOKEN);
    }

    /**
     * The only key given as a literal rather than an SdkConstants field.
     */
    public String getAuthType() {
        return data.optString("auth_type");
    }

    /**
     * Shares the PARAM_PASSWORD key with the login and registration requests.
     */
    public String getPassword() {
        return data.optString(SdkConstants.PARAM_PASSWORD);
    }
}
