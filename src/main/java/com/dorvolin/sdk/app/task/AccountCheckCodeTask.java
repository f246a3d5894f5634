/*
 * Wraps a non-empty body from one signed request in a VerifyResponse and reports it through both
 * success callbacks, keyed "AccountCheckCodeResponseData". A null or empty body becomes an Error
 * with the text "404 error".
 */
package com.dorvolin.sdk.app.task;

import android.text.TextUtils;

import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.request.SignedRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.VerifyResponse;

public class AccountCheckCodeTask extends BaseRequestTask {

    public AccountCheckCodeTask(MvpView listener, SignedRequest request) {
        super(listener, request);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        callback.onModelSuccess(response);
        callback.onModelSuccesses(response, "AccountCheckCodeResponseData");

    }

    @Override
    public void onFailure(Error error) {
        callback.onModelFail(error);
    }

    @Override
    protected void handleResponse(String result) {

        if (TextUtils.isEmpty(result)) {
            // Unlike most tasks in this package, the empty case here is not logged; the only trace
            // is the Error handed to onModelFail.
            onFailure(new Error("404 error"));
        } else {
            onSuccess(new VerifyResponse(result));
        }
    }
}
