/*
 * Wraps a non-empty body from one signed request in a VerifyResultResponse and reports it through
 * onModelSuccess and onModelSuccesses. A null or empty body is reported as an Error with the text
 * "404 error" and logged.
 */
package com.dorvolin.sdk.app.task;

import android.text.TextUtils;

import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.request.SignedRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.VerifyResultResponse;
import com.dorvolin.sdk.util.Logger;

public class AccountCheckCodeRetryTask extends BaseRequestTask {

    public AccountCheckCodeRetryTask(MvpView listener, SignedRequest request) {
        super(listener, request);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        callback.onModelSuccess(response);
        // This key is the same one AccountCheckCodeTask sends, so a view that dispatches on it may
        // receive either a VerifyResultResponse or a VerifyResponse.
        callback.onModelSuccesses(response, "AccountCheckCodeResponseData");

    }

    @Override
    public void onFailure(Error error) {
        callback.onModelFail(error);
    }

    @Override
    protected void handleResponse(String result) {

        if (TextUtils.isEmpty(result)) {
            onFailure(new Error("404 error"));
            Logger.log("404 error");
        } else {
            onSuccess(new VerifyResultResponse(result));
        }
    }
}
