/*
 * Single no-argument notification; with one abstract method, it can be implemented by a lambda.
 */
package com.dorvolin.sdk.app.home_page;

/**
 * Told when the account's info changed on the server (a contact bound, the phone changed), so the
 * page refetches it.
 */
public interface AccountInfoChangeCallback {
    void onAccountInfoChange();
}
