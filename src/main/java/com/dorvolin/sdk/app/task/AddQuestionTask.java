/*
 * Turns the raw body that BaseRequestTask delivers on the main thread into a view callback: a null
 * or empty body becomes a failure, and anything else is parsed and passed on twice.
 */
package com.dorvolin.sdk.app.task;

import android.text.TextUtils;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.request.SignedRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.AddQuestionResponse;
import com.dorvolin.sdk.util.Logger;

/**
 * Parses the body as AddQuestionResponse and reports it under "AddQuestionResponseData".
 */
public class AddQuestionTask extends BaseRequestTask{

    public AddQuestionTask(MvpView callback, SignedRequest params) {
        super(callback,params);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        callback.onModelSuccess(response);
        callback.onModelSuccesses(response,"AddQuestionResponseData");
    }

    @Override
    public void onFailure(Error error) {
        callback.onModelFail(error);
    }

    @Override
    protected void handleResponse(String httpResult) {
        // TextUtils.isEmpty is true for both null and "", so a send that returned nothing and a
        // blank reply take the same failure path with the same message.
        if (TextUtils.isEmpty(httpResult)){
            onFailure(new Error("404 error"));
            Logger.log("404 error");
        }else {
            AddQuestionResponse response= new AddQuestionResponse(httpResult);
            onSuccess(response);
        }
    }
}
