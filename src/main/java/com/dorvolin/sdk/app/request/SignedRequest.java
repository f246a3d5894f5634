/*
 * Subclasses override getUrl and extend buildParams, starting from this base's map; RequestSender
 * reads both.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app requests: the URL to post to and the form parameters to send.
 */
public abstract class SignedRequest {

    protected Context context;

    public SignedRequest(Context context) {
        this.context = context;
    }

    public abstract String getUrl();

    public Map buildParams() {
        // A new empty map on every call, so subclasses can add to it freely.
        return new HashMap();
    }
}
