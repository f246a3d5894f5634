/*
 * Registers an account and then logs it in during a single background run. The first reply is
 * checked for state 1, and its token plus the stored password build a LoginRequest whose reply
 * replaces the JSON. onResponse then parses the final JSON on the main thread. It passes a
 * LoginResponseData to the presenter on state 1, and the server's error otherwise.
 */
package com.dorvolin.sdk.task;

import android.content.Context;
import android.text.TextUtils;

import com.dorvolin.sdk.config.SdkConstants;
import com.dorvolin.sdk.entity.request.BaseRequest;
import com.dorvolin.sdk.entity.request.LoginRequest;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.entity.response.LoginResponseData;
import com.dorvolin.sdk.entity.response.TokenResponse;
import com.dorvolin.sdk.present.Presenter;
import com.dorvolin.sdk.util.RequestUtil;

public class AccountLoginTask extends BaseRequestTask {
    private Context context;
    private String password;

    public AccountLoginTask(Context context, Presenter view, BaseRequest request, String password) {
        super(view, request);
        this.password = password;
        this.context = context;
    }

    private boolean isSuccess(String responseJson) {
        return !TextUtils.isEmpty(responseJson) && 1 == new TokenResponse(responseJson).getState();
    }

    @Override
    protected String requestData(BaseRequest... requests) {
        String json = super.requestData(requests);
        // If registration returns nothing or a state other than 1, its own JSON is returned
        // unchanged, so onResponse reports the registration error.
        if (isSuccess(json)) {
            TokenResponse response = new TokenResponse(json);
            LoginRequest loginRequest = new LoginRequest(context, response.getToken(), password);
            json = RequestUtil.send(loginRequest);
        }

        return json;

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
        // An empty reply, whether from registration or from login, becomes RESPONSE_NULL_ERROR.
        if (TextUtils.isEmpty(responseJson)) {
            onError(SdkConstants.RESPONSE_NULL_ERROR);
        } else {
            BaseResponse response = new BaseResponse(responseJson);
            if (1 == response.getState()) {
                onSuccess(new LoginResponseData(responseJson));
            } else {
                onError(response.getError());
            }
        }
    }
}
