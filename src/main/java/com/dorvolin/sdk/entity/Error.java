/*
 * Immutable pair of an integer code and a message, set once in the constructor and only read
 * afterwards.
 */
package com.dorvolin.sdk.entity;

/**
 * An error code with its message.
 */
public class Error {
    private int code;
    private String msg;

    public Error(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
