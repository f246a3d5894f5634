/*
 * Handles the body of one signed request. It logs the raw body first, then wraps non-empty text in
 * a VerifyDynamicPasswordResponse sent to both success callbacks keyed
 * "VerifyDynamicPasswordResponseData". An empty body fails with "404 error".
 */
package com.dorvolin.sdk.app.task;

import android.text.TextUtils;
import android.util.Log;

import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.request.SignedRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.VerifyDynamicPasswordResponse;

public class VerifyDynamicPasswordTask extends BaseRequestTask{
    public VerifyDynamicPasswordTask(MvpView listener, SignedRequest request) {
        super(listener, request);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        callback.onModelSuccess(response);
        callback.onModelSuccesses(response, "VerifyDynamicPasswordResponseData");


    }

    @Override
    public void onFailure(Error error) {
        callback.onModelFail(error);
    }

    @Override
    protected void handleResponse(String result) {
        // String.valueOf makes a null body log as "null", and this line runs before the empty
        // check.
        Log.e("response??",String.valueOf(result));
        if (TextUtils.isEmpty(result)) {
            onFailure(new Error("404 error"));
            // This task logs through android.util.Log at warning level, not through Logger, and it
            // does so after onModelFail returns.
            Log.w("!!","404 error!!!");
        } else {
            onSuccess(new VerifyDynamicPasswordResponse(result));
        }
    }
}
