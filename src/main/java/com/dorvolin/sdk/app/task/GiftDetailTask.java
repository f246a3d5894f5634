/*
 * Wraps a non-empty body from one signed request in a GiftDetailResponse. The MvpView receives it
 * first untagged and then tagged "GiftDetailResponseData". A null or empty body is reported to
 * onModelFail and logged.
 */
package com.dorvolin.sdk.app.task;

import android.text.TextUtils;

import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.request.SignedRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.GiftDetailResponse;
import com.dorvolin.sdk.util.Logger;

public class GiftDetailTask extends BaseRequestTask {

    public GiftDetailTask(MvpView listener, SignedRequest request) {
        super(listener, request);
    }

    /**
     * The tagged call follows the untagged one with the same object, so a view that handles both
     * sees this result twice.
     */
    @Override
    public void onSuccess(BaseResponse response) {
        callback.onModelSuccess(response);
        callback.onModelSuccesses(response, "GiftDetailResponseData");

    }

    @Override
    public void onFailure(Error error) {
        callback.onModelFail(error);
    }

    @Override
    protected void handleResponse(String result) {

        // Null and empty bodies fail with the fixed text "404 error", not a real HTTP status. Any
        // other body goes to GiftDetailResponse.
        if (TextUtils.isEmpty(result)) {
            onFailure(new Error("404 error"));
            // This log line runs after onModelFail returns, so an exception in the callback would
            // skip it.
            Logger.log("404 error");
        } else {
            onSuccess(new GiftDetailResponse(result));
        }
    }
}
