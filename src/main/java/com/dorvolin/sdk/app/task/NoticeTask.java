/*
 * Wraps a non-empty body from one signed request in a GiftDetailResponse and hands it only to
 * onModelSuccess. A null or empty body fails with "404 error" and is logged.
 */
package com.dorvolin.sdk.app.task;

import android.text.TextUtils;

import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.request.SignedRequest;
import com.dorvolin.sdk.app.response.GiftDetailResponse;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.util.Logger;

public class NoticeTask extends BaseRequestTask {
    public NoticeTask(MvpView listener, SignedRequest request) {
        super(listener, request);
    }
    /**
     * Only the untagged callback is called. No onModelSuccesses key is sent for this task, unlike
     * its sibling tasks.
     */
    @Override
    public void onSuccess(BaseResponse response) {
        callback.onModelSuccess(response);
    }

    @Override
    public void onFailure(Error error) {
        callback.onModelFail(error);
    }

    @Override
    protected void handleResponse(String result) {

        if (TextUtils.isEmpty(result)) {
            onFailure(new Error("404 error"));
            Logger.log("404 error");
        } else {
            onSuccess(new GiftDetailResponse(result));
        }
    }
}
