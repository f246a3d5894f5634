/*
 * Takes no arguments, so the saved icon is not passed to the listener.
 */
package com.dorvolin.sdk.app.accountSaft;

/**
 * Told when the head icon was saved, so it refetches the account info.
 */
public interface HeadChangeCallback {
    void onChangeHead();
}
