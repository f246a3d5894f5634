/*
 * Reads the account name from the parsed data object, under the same PARAM_ACCOUNT key that
 * RegRequest sends.
 */
package com.dorvolin.sdk.entity.response;

import com.dorvolin.sdk.config.SdkConstants;

/**
 * The answer to a password-reset SMS: the account bound to the phone ("" when none is).
 */
public class AccountResponse extends BaseResponse {

    public AccountResponse(String json) {
        super(json);
    }

    public String getAccount() {
        return data.optString(SdkConstants.PARAM_ACCOUNT);
    }
}
