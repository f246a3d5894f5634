/*
 * Contract between a view and its request tasks: tasks report through onSuccess or onError, the
 * view attaches and detaches itself, and onCancel stops the work.
 */
package com.dorvolin.sdk.present;

import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.view.LoadingView;

/**
 * 描述：Presenter
 */
public interface Presenter {
    void onError(com.dorvolin.sdk.entity.Error error);
    void onSuccess(BaseResponse response);

    boolean isAttached();
    void detachCallback(LoadingView resultCallback);
    void attachCallback(LoadingView resultCallback);

    void onCancel(int type);
}
