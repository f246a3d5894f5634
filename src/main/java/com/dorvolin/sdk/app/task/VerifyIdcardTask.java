/*
 * Hands a non-empty HTTP body to the MvpView callback as an AuthResultResponse, and an empty one
 * as a failure.
 */
package com.dorvolin.sdk.app.task;

import android.text.TextUtils;

import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.request.SignedRequest;
import com.dorvolin.sdk.app.response.AuthResultResponse;
import com.dorvolin.sdk.app.response.BaseResponse;

public class VerifyIdcardTask extends BaseRequestTask {
    public VerifyIdcardTask(MvpView listener, SignedRequest request) {
        super(listener, request);
    }

    /**
     * Unlike most tasks here, only the plain callback fires, with no key.
     */
    @Override
    public void onSuccess(BaseResponse response) {
        callback.onModelSuccess(response);
    }

    @Override
    public void onFailure(Error error) {
        callback.onModelFail(error);
    }

    @Override
    protected void handleResponse(String result) {

        // Null and empty bodies fail with the fixed text "404 error". The early return keeps them
        // from reaching AuthResultResponse.
        if (TextUtils.isEmpty(result)) {
            // Unlike the sibling tasks, this failure is not also written to Logger.
            onFailure(new Error("404 error"));
            return;
        }
        // Every non-empty body reaches onSuccess, so the receiver reads the parsed response to
        // tell success from a rejected check.
        onSuccess(new AuthResultResponse(result));
    }
}
