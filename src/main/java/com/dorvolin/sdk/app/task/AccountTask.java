package com.dorvolin.sdk.app.task;

import android.text.TextUtils;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.request.SignedRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.UserInfoResponse;
import com.dorvolin.sdk.util.Logger;

/**
 * Parses the body as UserInfoResponse and reports it under the key "AccountResponseData".
 */
public class AccountTask extends BaseRequestTask{

    public AccountTask(MvpView callback, SignedRequest params) {
        super(callback,params);
    }

    /**
     * The plain success callback fires first, then the keyed one. EditInfoTask uses the same
     * key, so a receiver cannot tell the two apart by key.
     */
    @Override
    public void onSuccess(BaseResponse response) {
        callback.onModelSuccess(response);
        callback.onModelSuccesses(response,"AccountResponseData");
    }

    @Override
    public void onFailure(Error error) {
        callback.onModelFail(error);
    }

    @Override
    protected void handleResponse(String httpResult) {
        // A null or empty body is reported as "404 error", whatever the real cause was.
        if (TextUtils.isEmpty(httpResult)){
            onFailure(new Error("404 error"));
            Logger.log("404 error");
        }else {
            UserInfoResponse response= new UserInfoResponse(httpResult);
            onSuccess(response);
        }
    }
}
