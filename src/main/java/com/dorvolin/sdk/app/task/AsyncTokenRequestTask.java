package com.dorvolin.sdk.app.task;

import android.os.AsyncTask;

import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.request.SignedRequest;
import com.dorvolin.sdk.app.network.http.RequestSender;

/**
 * The flow matches AsyncRequestTask, and requests also go through RequestSender. AsyncTask allows
 * one execute per instance, so start() works only once.
 */
public abstract class AsyncTokenRequestTask extends AsyncTask<SignedRequest, Void, String> implements RequestTaskApi {
    protected SignedRequest params;
    protected MvpView callback;

    public AsyncTokenRequestTask(MvpView callback, SignedRequest params) {
        this.callback = callback;
        this.params = params;
    }

    @Override
    protected String doInBackground(SignedRequest... args) {
        return requestInBackground(args);
    }

    /**
     * Only args[0] is sent. start() always passes exactly the one stored request.
     */
    protected String requestInBackground(SignedRequest... args) {
        return RequestSender.send(args[0]);
    }

    @Override
    protected void onPostExecute(String s) {
        deliverResult(s);
    }

    @Override
    public void start() {
        execute(params);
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
