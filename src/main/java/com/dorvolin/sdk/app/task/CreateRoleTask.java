/*
 * Converts the body of one request into a CreateRoleResponse for the view, or into a failure when
 * the body is null or empty.
 */
package com.dorvolin.sdk.app.task;

import android.text.TextUtils;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.request.SignedRequest;
import com.dorvolin.sdk.app.response.CreateRoleResponse;
import com.dorvolin.sdk.app.response.BaseResponse;

/**
 * Parses the body as CreateRoleResponse and reports it under "CreateRoleResponseData".
 */
public class CreateRoleTask extends BaseRequestTask{

    public CreateRoleTask(MvpView callback, SignedRequest params) {
        // Only stores the view and the request; the send waits until start runs the task.
        super(callback,params);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Both callbacks receive the same response instance.
        callback.onModelSuccess(response);
        callback.onModelSuccesses(response,"CreateRoleResponseData");
    }

    @Override
    public void onFailure(Error error) {
        callback.onModelFail(error);
    }

    @Override
    protected void handleResponse(String httpResult) {
        if (TextUtils.isEmpty(httpResult)){
            // Only the view hears of this failure; unlike most sibling tasks, nothing is logged.
            onFailure(new Error("404 error"));
        }else {
            CreateRoleResponse response = new CreateRoleResponse(httpResult);
            onSuccess(response);
        }
    }
}
