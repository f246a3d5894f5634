/*
 * Passes the raw JSON to BaseResponse and exposes one value from the inherited data object, read
 * under the RESPONSE_TOKEN key.
 */
package com.dorvolin.sdk.entity.response;

import com.dorvolin.sdk.config.SdkConstants;

/**
 * The answer to a registration: the token the next login sends as its user name.
 */
public class TokenResponse extends BaseResponse {

    public TokenResponse(String json) {
        super(json);
    }

    public String getToken() {
        return data.optString(SdkConstants.RESPONSE_TOKEN);
    }
}
