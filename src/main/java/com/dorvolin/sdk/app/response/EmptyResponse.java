/*
 * Wraps a reply whose body is ignored, since it overrides only parseData, and that with nothing.
 */
package com.dorvolin.sdk.app.response;

import org.json.JSONObject;

public class EmptyResponse extends BaseResponse{

    public EmptyResponse(String result) {
        super(result);
    }

    @Override
    protected void parseData(JSONObject json) {
    }
}
