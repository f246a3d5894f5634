/*
 * Subclass constructors fill params, and getUrl names the endpoint.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the login-layer requests: the URL to post to and the form parameters to send.
 */
public abstract class BaseRequest {

    protected Context context;

    protected Map<String, String> params = new HashMap<>();

    public BaseRequest(Context context) {
        this.context = context;
    }

    public abstract String getUrl();

    /**
     * Returns the live map, not a copy, so changes made by the caller reach the request.
     */
    public Map<String, String> getParams() {
        return params;
    }
}
