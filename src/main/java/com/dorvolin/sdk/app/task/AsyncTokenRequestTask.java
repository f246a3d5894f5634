package com.dorvolin.sdk.app.task;

import android.os.AsyncTask;

import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.request.SignedRequest;
import com.dorvolin.sdk.app.network.http.RequestSender;

/**
 * The flow matches AsyncRequestTask, but requests go through RequestSender. AsyncTask allows
 * one execute per instance, so start() works only once.
 */
public abstract class AsyncTokenRequestTask extends AsyncTask<SignedRequest, Void, String> implements RequestTaskApi {
    protected SignedRequest request;
    protected MvpView listener;

    public AsyncTokenRequestTask(MvpView listener, SignedRequest request) {
        this.listener = listener;
        this.request = request;
    }

    @Override
    protected String doInBackground(SignedRequest... params) {
        return requestInBackground(params);
    }

    /**
     * Only params[0] is sent. start() always passes exactly the one stored request.
     */
    protected String requestInBackground(SignedRequest... params) {
        return RequestSender.send(params[0]);
    }

    @Override
    protected void onPostExecute(String s) {
        deliverResult(s);
    }

    @Override
    public void start() {
        execute(request);
    }

    /**
     * 子类自行实现
     */
    protected abstract void onResult(String s);

    /**
     * This runs on the main thread with the raw body. Once cancelTask() succeeds, AsyncTask calls
     * onCancelled instead, and onResult is skipped.
     */
    protected void deliverResult(String s) {
        super.onPostExecute(s);
        onResult(s);
    }

    @Override
    public boolean cancelTask() {
        return cancel(true);
    }
}
