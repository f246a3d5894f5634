/*
 * Runs the pay flow as a chain of request tasks whose results all come back through
 * onModelSuccesses, told apart by tag. The channels open the pay dialog, and dismissing it starts
 * the order. A good order opens its URL with ACTION_VIEW and shows the success dialog. The field
 * task always holds the request last started, so onDestroy can cancel it. Every outcome goes
 * through take(), which clears the static callback, and onDestroy checks that field. So a path
 * that has already reported makes the later onDestroy do nothing, and the result query is sent
 * only when nothing has been reported yet.
 */
package com.dorvolin.sdk.app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.request.PayChannelRequest;
import com.dorvolin.sdk.app.request.PayOrderRequest;
import com.dorvolin.sdk.app.request.PayQueryRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.PayChannelResponse;
import com.dorvolin.sdk.app.response.PayOrderResponse;
import com.dorvolin.sdk.app.response.StateResponse;
import com.dorvolin.sdk.app.task.OrderTask;
import com.dorvolin.sdk.app.task.PaymentTask;
import com.dorvolin.sdk.app.task.QueryTask;
import com.dorvolin.sdk.app.task.RequestTaskApi;
import com.dorvolin.sdk.callback.PayCallback;
import com.dorvolin.sdk.config.SdkConstants;

/**
 * One pay call, started by SYSSWLSDK.pay with the pay keys as extras: channels, the pay dialog, the
 * order and its page, the pay-success dialog; when the activity ends, the order's state gives the
 * result. The game's callback gets exactly one result.
 */
public class PayActivity extends Activity implements MvpView, PayCallback {

    /**
     * The game's callback for the pay call under way; taken when its result is reported.
     */
    public static PayCallback callback;

    /**
     * Set only once an order has succeeded; onDestroy reads null here as leaving before any order
     * was made.
     */
    private String orderSn;

    private RequestTaskApi task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        task = new PaymentTask(this, new PayChannelRequest(this, AppConfig.token));
        task.start();
    }

    @Override
    public void onModelSuccesses(BaseResponse response, String tag) {
        if (tag.equals("PaymentResponseData")) {
            final PayChannelResponse channels = (PayChannelResponse) response;
            // Only a null channel list counts as failure; the dismiss handler later takes element
            // 0 of both arrays, so they must be non-empty.
            if (channels.getPayTypes() == null) {
                fail(response);
                return;
            }
            PayDialog dialog = new PayDialogBuilder(this).create(this, this);
            // pay_tv dismisses the dialog: the order is made with the first channel.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    task = new OrderTask(PayActivity.this, new PayOrderRequest(PayActivity.this, AppConfig.token,
                            getIntent().getExtras(), channels.getPayTypes()[0], channels.getSubPayTypes()[0]));
                    task.start();
                }
            });
            dialog.show();
        } else if (tag.equals("OrderResponseData")) {
            PayOrderResponse order = (PayOrderResponse) response;
            // The order counts as made only when its state is exactly "1"; any other or null state
            // reports an error.
            if (!"1".equals(order.getState())) {
                fail(response);
                return;
            }
            // orderSn is stored before anything is shown, so a destroy from here on queries the
            // order instead of cancelling.
            orderSn = order.getOrderSn();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(order.getUrl())));
            new PaySuccessDialogBuilder(this).create(this, this).show();
        } else if (tag.equals("QueryResponseData")) {
            if (SdkConstants.PAY_SUCCESS_CODE.equals(((StateResponse) response).getState())) {
                onSuccess();
            } else {
                fail(response);
            }
        }
    }

    @Override
    public void onModelFail(Error error) {
        // The Error passed in is not used; the game always gets SdkConstants.RESPONSE_NULL_ERROR.
        onError(SdkConstants.RESPONSE_NULL_ERROR);
        finish();
    }

    private void fail(BaseResponse response) {
        // Reports the response's own code and message, then finishes; since take() has cleared the
        // callback, the onDestroy that follows reports nothing more.
        onError(new com.dorvolin.sdk.entity.Error(response.getResponseCode(), response.getMessage()));
        finish();
    }

    /**
     * Ended without a result (the pay-success dialog's pay_tv, or back): the order's state gives
     * it; without an order the player left.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (callback != null) {
            if (orderSn == null) {
                // The request under way (channels or order) reports nothing more.
                task.cancelTask();
                onCancel();
            } else {
                // The query result arrives later through onModelSuccesses under the tag
                // "QueryResponseData" and is reported as a success or an error from there.
                new QueryTask(this, new PayQueryRequest(getApplicationContext(), orderSn)).start();
            }
        }
    }

    private static PayCallback take() {
        // Reads and clears in one step, so each call consumes the pending callback; a second
        // report in the same pay call would find null.
        PayCallback game = callback;
        callback = null;
        return game;
    }

    @Override
    public void onSuccess() {
        take().onSuccess();
    }

    @Override
    public void onError(com.dorvolin.sdk.entity.Error error) {
        take().onError(error);
    }

    @Override
    public void onCancel() {
        take().onCancel();
    }

    @Override
    public void attachView(View view) {
    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    @Override
    public void cancelTask(int requestCode) {
    }

    @Override
    public void onModelSuccess(BaseResponse response) {
    }
}
