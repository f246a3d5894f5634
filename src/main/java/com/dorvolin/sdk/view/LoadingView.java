/*
 * Implemented by pages that a presenter reports to. The type argument tells the page which request
 * an onResult call answers; one overload carries the response and the other carries an Error.
 */
package com.dorvolin.sdk.view;

import com.dorvolin.sdk.entity.Error;
import com.dorvolin.sdk.entity.response.BaseResponse;

/**
 * A page a presenter reports to: the loading state and each request's result by type.
 */
public interface LoadingView {
    void showLoading();

    void hideLoading();

    void onResult(int type, BaseResponse response);

    void onResult(int type, Error error);
}
