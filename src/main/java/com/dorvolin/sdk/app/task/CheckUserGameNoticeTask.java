/*
 * Parses a non-empty body as TypeResponse and reports it to the view under
 * "CheckUserGameNoticeResponseData", or reports a "404 error" failure when the body is null or
 * empty.
 */
package com.dorvolin.sdk.app.task;

import android.text.TextUtils;
import android.util.Log;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.request.SignedRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.TypeResponse;
import com.dorvolin.sdk.util.Logger;

public class CheckUserGameNoticeTask extends BaseRequestTask{

    public CheckUserGameNoticeTask(MvpView callback, SignedRequest params) {
        super(callback,params);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        callback.onModelSuccess(response);
        callback.onModelSuccesses(response,"CheckUserGameNoticeResponseData");
    }

    @Override
    public void onFailure(Error error) {
        callback.onModelFail(error);
    }

    @Override
    protected void handleResponse(String httpResult) {
        // Every body, null included, is logged at error level before any check; String.valueOf
        // keeps the null case from throwing.
        Log.e("ftesa123",String.valueOf(httpResult));
        if (TextUtils.isEmpty(httpResult)){
            onFailure(new Error("404 error"));
            Logger.log("404 error");
        }else {
            // Parsing happens on the main thread, inside onPostExecute.
            TypeResponse response= new TypeResponse(httpResult);
            onSuccess(response);
        }
    }
}
