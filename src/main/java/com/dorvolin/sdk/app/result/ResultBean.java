/*
 * Mutable holder for an operation result: an int code, a message, url, content, token and a raw
 * Map of extras, each set and read through plain accessors with no checks. setCode accepts any
 * int, not only the four constants.
 */
package com.dorvolin.sdk.app.result;

import java.util.Map;

public class ResultBean {
    /**
     * Status values for code; an unset code reads 0, which equals CODE_SUCCESS.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAILURE = 1;
    public static final int CODE_PENDING = 2;
    public static final int CODE_CANCELLED = 3;
    private int code;
    private String message;
    private String url;
    private String content;
    private String token;
    /**
     * Raw, untyped Map; readers must cast its keys and values themselves.
     */
    private Map extras;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setExtras(Map extras) {
        this.extras = extras;
    }

    public Map getExtras() {
        return extras;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMessage() {
        return message;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }
}
