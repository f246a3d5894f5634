/*
 * Parses a non-empty body as ServicerUrlResponse and reports it to the view; a null or empty body
 * is reported as a "404 error" failure and logged.
 */
package com.dorvolin.sdk.app.task;

import android.text.TextUtils;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.request.SignedRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.ServicerUrlResponse;
import com.dorvolin.sdk.util.Logger;

/**
 * Parses the body as ServicerUrlResponse and reports it under "GetServicerURLResponseData".
 */
public class GetServicerUrlTask extends BaseRequestTask {

    public GetServicerUrlTask(MvpView callback, SignedRequest params) {
        super(callback, params);
    }


    @Override
    public void onSuccess(BaseResponse response) {
        callback.onModelSuccess(response);
        // The key spells URL in capitals, unlike the class name, so a receiver must match
        // "GetServicerURLResponseData" exactly.
        callback.onModelSuccesses(response, "GetServicerURLResponseData");
    }

    @Override
    public void onFailure(Error error) {
        callback.onModelFail(error);
    }

    @Override
    protected void handleResponse(String httpResult) {
        // TextUtils.isEmpty covers null and ""; text made only of whitespace still reaches the
        // parser.
        if (TextUtils.isEmpty(httpResult)) {
            onFailure(new Error("404 error"));
            Logger.log("404 error");
        } else {
            ServicerUrlResponse response = new ServicerUrlResponse(httpResult);
            onSuccess(response);
        }
    }
}
