/*
 * Turns the raw reply to a password-reset request into a result for the Presenter it was built
 * with. An empty body becomes SdkConstants.RESPONSE_NULL_ERROR. Otherwise the body is parsed into
 * a ResetPwdResponse: a state of 1 goes to view.onSuccess, and any other state sends the
 * response's own error to view.onError.
 */
package com.dorvolin.sdk.task;

import android.text.TextUtils;

import com.dorvolin.sdk.config.SdkConstants;
import com.dorvolin.sdk.entity.request.BaseRequest;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.entity.response.ResetPwdResponse;
import com.dorvolin.sdk.present.Presenter;

/**
 * 响应处理类，将响应中的[数据]封装，调用对应方法，发送到[P]层处理
 */
public class ResetPwdTask extends BaseRequestTask {
    public ResetPwdTask(Presenter view, BaseRequest request) {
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
        // TextUtils.isEmpty treats null and "" alike, so the parser never sees a missing body.
        if (TextUtils.isEmpty(responseJson)) {
            onError(SdkConstants.RESPONSE_NULL_ERROR);
        } else {
            ResetPwdResponse response = new ResetPwdResponse(responseJson);
            if (1 == response.getState()) {
                onSuccess(response);
            } else {
                onError(response.getError());
            }
        }
    }

}
