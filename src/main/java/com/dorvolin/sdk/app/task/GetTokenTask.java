/*
 * Runs one signed request on AsyncTokenRequestTask, an AsyncTask whose start() can be called only
 * once per instance. The raw body reaches onResult, and a non-empty body becomes a LoginResponse
 * sent to both success callbacks with the key "GetTokenResponseData".
 */
package com.dorvolin.sdk.app.task;

import android.text.TextUtils;

import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.request.SignedRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.LoginResponse;
import com.dorvolin.sdk.util.Logger;

public class GetTokenTask extends AsyncTokenRequestTask {
    public GetTokenTask(MvpView callback, SignedRequest params) {
        super(callback, params);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        callback.onModelSuccess(response);
        callback.onModelSuccesses(response, "GetTokenResponseData");

    }

    @Override
    public void onFailure(Error error) {
        callback.onModelFail(error);
    }

    /**
     * deliverResult calls this on the main thread after the background send. It is skipped once
     * cancelTask has succeeded.
     */
    @Override
    protected void onResult(String result) {
        if (TextUtils.isEmpty(result)) {
            onFailure(new Error("404 error"));
            Logger.log("404 error");
        } else {
            onSuccess(new LoginResponse(result));
        }
    }
}
