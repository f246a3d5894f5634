/*
 * Success carries no data, and failure carries the SDK's code-and-message Error.
 */
package com.dorvolin.sdk.callback;

import com.dorvolin.sdk.entity.Error;

/**
 * A logout started from the SDK's own UI (float menu, dynamic-code window).
 */
public interface LogoutCallback {
    void onSuccess();

    void onError(Error error);
}
