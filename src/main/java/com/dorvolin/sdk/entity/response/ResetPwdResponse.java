/*
 * Wraps the reply to a password reset and reads one value from the inherited data object, under
 * the RESPONSE_USERNAME key.
 */
package com.dorvolin.sdk.entity.response;

import com.dorvolin.sdk.config.SdkConstants;

/**
 * The answer to a password reset: the account whose password was changed.
 */
public class ResetPwdResponse extends BaseResponse {

    public ResetPwdResponse(String json) {
        super(json);
    }

    public String getUsername() {
        return data.optString(SdkConstants.RESPONSE_USERNAME);
    }
}
