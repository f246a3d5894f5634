/*
 * Sends one SignedRequest through RequestSender on a background thread, then on the main thread
 * passes the returned body to the subclass's handleResponse by way of onPostExecute and
 * deliverResult.
 */
package com.dorvolin.sdk.app.task;

import android.os.AsyncTask;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.network.http.RequestSender;
import com.dorvolin.sdk.app.request.SignedRequest;

public abstract class BaseRequestTask extends AsyncTask<SignedRequest,Void,String> implements RequestTaskApi {

    protected MvpView callback;
    protected SignedRequest params;

    public BaseRequestTask(MvpView callback,SignedRequest params){
        this.callback = callback;
        this.params = params;
    }

    @Override
    protected String doInBackground(SignedRequest... args) {
        return requestInBackground(args);
    }

    // sends the first request and returns the raw response body
    protected String requestInBackground(SignedRequest... args){
        // Only args[0] is sent; start always supplies exactly one request, the params field.
        return RequestSender.send(args[0]);
    }

    @Override
    public void start(){
        // An AsyncTask instance runs only once, so calling start a second time throws
        // IllegalStateException.
        execute(params);
    }

    protected abstract void handleResponse(String httpResult);

    @Override
    protected void onPostExecute(String httpResult) {
        deliverResult(httpResult);
    }

    protected void deliverResult(String httpResult){
        super.onPostExecute(httpResult);
        handleResponse(httpResult);
    }

    @Override
    public boolean cancelTask(){
        // Once a task is cancelled, AsyncTask skips onPostExecute, so no callback reaches the
        // view.
        return cancel(true);
    }
}
