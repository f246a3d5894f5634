/*
 * Runs one BaseRequest on an AsyncTask. start() executes it, doInBackground calls requestData,
 * which subclasses may override and which by default sends only the first request. onPostExecute
 * then hands the reply string to the subclass's onResponse on the main thread.
 */
package com.dorvolin.sdk.task;

import android.os.AsyncTask;

import com.dorvolin.sdk.entity.request.BaseRequest;
import com.dorvolin.sdk.present.Presenter;
import com.dorvolin.sdk.util.RequestUtil;

/**
 * 线程控制，负责异步线程的创建和调度处理；
 */
public abstract class BaseRequestTask extends AsyncTask<BaseRequest, Void, String> implements TaskControl {

    protected Presenter view;
    protected BaseRequest request;

    public BaseRequestTask(Presenter view, BaseRequest request) {
        this.view = view;
        this.request = request;
    }

    protected String requestData(BaseRequest... requests) {
        return RequestUtil.send(requests[0]);
    }

    @Override
    public void start() {
        // An AsyncTask can be executed only once, so calling start() twice on the same task
        // throws.
        this.execute(request);
    }

    protected void handleResult(String result) {
        super.onPostExecute(result);
        onResponse(result);
    }

    /**
     * 对响应结果进行再次处理
     * @param responseJson
     */
    protected abstract void onResponse(String responseJson);

    @Override
    public boolean cancelTask() {
        // After cancel, AsyncTask skips onPostExecute, so onResponse and the presenter callbacks
        // never run.
        return cancel(true);
    }

    @Override
    protected String doInBackground(BaseRequest... requests) {
        return requestData(requests);
    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }
}
