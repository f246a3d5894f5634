/*
 * Each check must match the whole string against its pattern, so extra text anywhere fails. A null
 * argument throws rather than returning false.
 */
package com.dorvolin.sdk.util;

/**
 * Format checks for what the player types: account, password and phone number.
 */
public class PasswordValidator {

    /** 6 to 20 letters, digits or underscores. */
    public static boolean isValidAccount(String account) {
        return account.matches("[A-Za-z0-9_]{6,20}");
    }

    /** 6 to 20 visible ASCII characters, no spaces. */
    public static boolean isValidPassword(String password) {
        // The range starts at 0x21, just above the space, so "abc 123" fails; "12345" fails on
        // length.
        return password.matches("[\\x21-\\x7E]{6,20}");
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isValidPhone(String phone) {
        return phone.matches("1\\d{10}");
    }
}
