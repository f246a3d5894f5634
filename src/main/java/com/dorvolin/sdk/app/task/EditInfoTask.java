/*
 * Turns an HTTP body into a BindResultResponse and hands it, or a failure, to the MvpView callback
 * passed in.
 */
package com.dorvolin.sdk.app.task;

import android.text.TextUtils;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.request.SignedRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.BindResultResponse;
import com.dorvolin.sdk.util.Logger;

/**
 * Parses the body as BindResultResponse.
 */
public class EditInfoTask extends BaseRequestTask{

    public EditInfoTask(MvpView callback, SignedRequest params) {
        super(callback,params);
    }

    /**
     * The key "AccountResponseData" is also used by AccountTask for a different response type, so
     * receivers must not rely on the key to pick the type.
     */
    @Override
    public void onSuccess(BaseResponse response) {
        // Both callbacks fire for one response: first the plain one, then the keyed one.
        callback.onModelSuccess(response);
        callback.onModelSuccesses(response,"AccountResponseData");
    }

    @Override
    public void onFailure(Error error) {
        callback.onModelFail(error);
    }

    @Override
    protected void handleResponse(String httpResult) {
        // A null or empty body is reported as "404 error".
        if (TextUtils.isEmpty(httpResult)){
            // No parse is attempted here, so onSuccess never sees an empty body.
            onFailure(new Error("404 error"));
            Logger.log("404 error");
        }else {
            // Any non-empty body, even an error answer, goes to onSuccess, and telling success
            // from failure is left to whoever reads the response.
            BindResultResponse response = new BindResultResponse(httpResult);
            onSuccess(response);
        }
    }
}
