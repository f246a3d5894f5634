/*
 * Parses a guest login reply as LoginResponseData. Empty text becomes RESPONSE_NULL_ERROR, state 1
 * is passed to the presenter's onSuccess, and any other state to onError. RegisterPresenter casts
 * guest results to LoginResponseData because of this.
 */
package com.dorvolin.sdk.task;

import android.text.TextUtils;

import com.dorvolin.sdk.config.SdkConstants;
import com.dorvolin.sdk.entity.request.BaseRequest;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.entity.response.LoginResponseData;
import com.dorvolin.sdk.present.Presenter;

public class GuestLoginTask extends BaseRequestTask {

    public GuestLoginTask(Presenter view, BaseRequest request) {
        super(view, request);
    }


    @Override
    public void onError(com.dorvolin.sdk.entity.Error error) {
        view.onError(error);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        view.onSuccess(response);
    }


    @Override
    protected void onResponse(String responseJson) {
        if (TextUtils.isEmpty(responseJson)) {
            onError(SdkConstants.RESPONSE_NULL_ERROR);
        } else {
            LoginResponseData response = new LoginResponseData(responseJson);
            if (1 == response.getState()) {
                onSuccess(response);
            } else {
                onError(response.getError());
            }
        }
    }
}
