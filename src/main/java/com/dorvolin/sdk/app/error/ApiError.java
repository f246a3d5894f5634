/*
 * Immutable pair of an int code and a message; neither has a setter, so both stay as constructed.
 */
package com.dorvolin.sdk.app.error;

/**
 * The state and message of a failed app response.
 */
public class ApiError {
    private int code;
    private String message;

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
