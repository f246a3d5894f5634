package com.dorvolin.sdk.app.task;

import com.dorvolin.sdk.app.response.BaseResponse;

/**
 * Common contract for request tasks: start once, report through onSuccess or onFailure, and cancel
 * through cancelTask.
 */
public interface RequestTaskApi {
    void start();
    void onSuccess(BaseResponse response);
    void onFailure(Error error);
    boolean cancelTask();
}
