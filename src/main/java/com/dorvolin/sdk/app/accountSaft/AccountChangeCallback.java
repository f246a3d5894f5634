/*
 * Carries no data: onChange only signals that something changed.
 */
package com.dorvolin.sdk.app.accountSaft;

/**
 * Told when the account info changed (e.g. after real-name certification), so it refetches.
 */
public interface AccountChangeCallback {
    void onChange();
}
