/*
 * Posts a request's URL and parameters through RequestSender and returns the reply body as a
 * string. The caller blocks until that body is available.
 */
package com.dorvolin.sdk.util;

import com.dorvolin.sdk.app.network.http.RequestSender;
import com.dorvolin.sdk.entity.request.BaseRequest;

public class RequestUtil {

    /** Posts the request and returns the body, "" on any failure. */
    public static String send(BaseRequest request) {
        return RequestSender.post(request.getUrl(), request.getParams());
    }
}
