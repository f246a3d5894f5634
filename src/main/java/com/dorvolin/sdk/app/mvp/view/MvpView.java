/*
 * Callback contract between request tasks and their screen; only detachView has a default body, so
 * every implementer must still define the other six methods, even as empty stubs.
 */
package com.dorvolin.sdk.app.mvp.view;

import android.view.View;

import com.dorvolin.sdk.app.response.BaseResponse;

/**
 * Receives the results of the app's request tasks.
 */
public interface MvpView {
    void attachView(View view);

    default void detachView() {
    }

    boolean isViewAttached();

    void cancelTask(int requestCode);

    void onModelSuccess(BaseResponse response);

    void onModelSuccesses(BaseResponse response, String tag);

    void onModelFail(Error error);
}
