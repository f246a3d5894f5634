/*
 * Cancellation is reported apart from errors, so a cancel carries no Error.
 */
package com.dorvolin.sdk.callback;

import com.dorvolin.sdk.entity.Error;

/**
 * Result of one pay call: exactly one of the three is called.
 */
public interface PayCallback {
    void onSuccess();

    void onError(Error error);

    void onCancel();
}
