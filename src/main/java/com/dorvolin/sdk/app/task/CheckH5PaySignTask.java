/*
 * Sends its request through AsyncRequestTask and converts the body given to onResult into either a
 * failure or a parsed CheckH5PaySignResponse reported under its own key.
 */
package com.dorvolin.sdk.app.task;

import android.text.TextUtils;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.request.SignedRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.CheckH5PaySignResponse;

/**
 * Unlike the BaseRequestTask tasks, this one runs on AsyncRequestTask, so the body arrives in
 * onResult.
 */
public class CheckH5PaySignTask extends AsyncRequestTask{

    public CheckH5PaySignTask(MvpView callback, SignedRequest params) {
        super(callback,params);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The untagged callback fires first, the keyed one second.
        callback.onModelSuccess(response);
        callback.onModelSuccesses(response,"CheckH5PaySignResponseData");
    }

    @Override
    public void onFailure(Error error) {
        callback.onModelFail(error);
    }

    @Override
    protected void onResult(String httpResult) {
        // Null and empty bodies fail alike with "404 error"; unlike most sibling tasks, nothing is
        // written to Logger here.
        if (TextUtils.isEmpty(httpResult)){
            onFailure(new Error("404 error"));
        }else {
            CheckH5PaySignResponse response = new CheckH5PaySignResponse(httpResult);
            onSuccess(response);
        }
    }
}
