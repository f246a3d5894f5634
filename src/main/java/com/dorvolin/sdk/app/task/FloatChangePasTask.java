/*
 * Reports the outcome of one request sent by BaseRequestTask: a non-empty body becomes a
 * FloatChangePasResponse delivered under its own key, and a null or empty body becomes a "404
 * error" failure that is also logged.
 */
package com.dorvolin.sdk.app.task;

import android.text.TextUtils;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.request.SignedRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.FloatChangePasResponse;
import com.dorvolin.sdk.util.Logger;

/**
 * Parses the body as FloatChangePasResponse and reports it under "FloatChangePasResponseData".
 */
public class FloatChangePasTask extends BaseRequestTask{

    //浮窗修改密码
    public FloatChangePasTask(MvpView callback, SignedRequest params) {
        // The request is only stored; nothing is sent until start runs the task.
        super(callback,params);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        callback.onModelSuccess(response);
        callback.onModelSuccesses(response,"FloatChangePasResponseData");
    }

    @Override
    public void onFailure(Error error) {
        callback.onModelFail(error);
    }

    @Override
    protected void handleResponse(String httpResult) {
        if (TextUtils.isEmpty(httpResult)){
            onFailure(new Error("404 error"));
            // Logger runs after the view has been told of the failure.
            Logger.log("404 error");
        }else {
            FloatChangePasResponse response= new FloatChangePasResponse(httpResult);
            onSuccess(response);
        }
    }
}
