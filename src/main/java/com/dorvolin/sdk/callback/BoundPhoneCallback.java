/*
 * Receives a phone number on success, or a bare error signal with no detail.
 */
package com.dorvolin.sdk.callback;

public interface BoundPhoneCallback {
    void onSuccess(String phone);

    void onError();
}
