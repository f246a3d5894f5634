/*
 * Pairs the parsed login answer with the SDK's own Error type for failures.
 */
package com.dorvolin.sdk.callback;

import com.dorvolin.sdk.entity.Error;
import com.dorvolin.sdk.entity.response.LoginResponseData;

/**
 * Result of the login dialog.
 */
public interface LoginCallback {
    void onSuccess(LoginResponseData data);

    void onError(Error error);
}
