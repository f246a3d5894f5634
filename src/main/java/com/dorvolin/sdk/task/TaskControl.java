/*
 * Lets a presenter start or cancel a request task, and feed it results as a success or an error.
 */
package com.dorvolin.sdk.task;

import com.dorvolin.sdk.entity.response.BaseResponse;

public interface TaskControl {
    void start();
    boolean cancelTask();
    void onError(com.dorvolin.sdk.entity.Error error);
    void onSuccess(BaseResponse response);
}
