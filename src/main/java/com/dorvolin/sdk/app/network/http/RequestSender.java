/*
 * Every request goes through post. send takes the URL and parameters from a SignedRequest, and
 * post builds the form body, opens the connection with the shared timeout, writes the body and
 * reads the reply. Callers cannot tell a network error from a non-2xx status or an empty body,
 * since all of them come back as the empty string.
 */
package com.dorvolin.sdk.app.network.http;

import com.dorvolin.sdk.app.request.SignedRequest;
import com.dorvolin.sdk.config.SdkConstants;
import com.dorvolin.sdk.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The one HTTP sender: posts the parameters as a UTF-8 form and returns the body, or "" on any
 * failure.
 */
public class RequestSender {

    public static String send(SignedRequest request) {
        return post(request.getUrl(), request.buildParams());
    }

    public static String post(String url, Map<?, ?> params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                // Null values are dropped entirely rather than sent as "null", so an unset field
                // simply leaves its key out.
                if (entry.getValue() == null) {
                    continue;
                }
                if (body.length() > 0) {
                    body.append('&');
                }
                // Keys and values are each URL-encoded, so {page=1, name=a b} becomes
                // "page=1&name=a+b", in the map's iteration order.
                body.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(SdkConstants.TIMEOUT_MILLIS);
            connection.setReadTimeout(SdkConstants.TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            // Integer division groups the status codes: 200 and 204 give 2 and go on, while 302,
            // 404 or 500 return the empty string without reading.
            if (connection.getResponseCode() / 100 != 2) {
                return "";
            }
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    result.write(buffer, 0, n);
                }
            }
            return result.toString("UTF-8");
        } catch (Exception e) {
            Logger.error("request " + url + " failed: " + e);
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
