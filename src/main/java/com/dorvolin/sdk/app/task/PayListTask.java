/*
 * Parses a non-empty HTTP body into a PayRecordResponse for the MvpView callback, and turns an
 * empty body into a failure instead.
 */
package com.dorvolin.sdk.app.task;

import android.text.TextUtils;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.request.SignedRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.PayRecordResponse;
import com.dorvolin.sdk.util.Logger;

/**
 * Parses the body as PayRecordResponse.
 */
public class PayListTask extends BaseRequestTask{

    public PayListTask(MvpView callback, SignedRequest params) {
        super(callback,params);
    }

    /**
     * Only the plain success callback fires. No keyed onModelSuccesses call is made.
     */
    @Override
    public void onSuccess(BaseResponse response) {
        // A body that holds an error answer still lands here, so the receiver checks the response
        // for the outcome.
        callback.onModelSuccess(response);
    }

    @Override
    public void onFailure(Error error) {
        // Only an empty body leads here from this class, and no parse is attempted for it.
        callback.onModelFail(error);
    }

    @Override
    protected void handleResponse(String httpResult) {
        // A null or empty body becomes a "404 error" failure and is logged. Any other body is
        // handed to the response parser.
        if (TextUtils.isEmpty(httpResult)){
            onFailure(new Error("404 error"));
            Logger.log("404 error");
        }else {
            PayRecordResponse response= new PayRecordResponse(httpResult);
            onSuccess(response);
        }
    }
}
