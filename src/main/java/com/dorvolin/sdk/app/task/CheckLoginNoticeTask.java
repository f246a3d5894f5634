/*
 * Parses a non-empty response body as ReadStateResponse and reports it under
 * "CheckLoginNoticeResponseData"; a null or empty body is reported as a failure instead.
 */
package com.dorvolin.sdk.app.task;

import android.text.TextUtils;
import android.util.Log;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.request.SignedRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.ReadStateResponse;
import com.dorvolin.sdk.util.Logger;

public class CheckLoginNoticeTask extends BaseRequestTask{

    public CheckLoginNoticeTask(MvpView callback, SignedRequest params) {
        super(callback,params);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        callback.onModelSuccess(response);
        callback.onModelSuccesses(response,"CheckLoginNoticeResponseData");
    }

    @Override
    public void onFailure(Error error) {
        callback.onModelFail(error);
    }

    @Override
    protected void handleResponse(String httpResult) {
        // String.valueOf turns a null body into the text "null", so this log line can run before
        // the empty check without throwing.
        Log.e("response>",String.valueOf(httpResult));
        if (TextUtils.isEmpty(httpResult)){
            onFailure(new Error("404 error"));
            Logger.log("404 error");
        }else {
            // The parsed type is ReadStateResponse, not a class named after this task.
            ReadStateResponse response= new ReadStateResponse(httpResult);
            onSuccess(response);
        }
    }
}
