/*
 * Runs the two requests of password recovery: requireCode has an SMS code sent and checkCode
 * verifies it. step records which request is current and is passed to the view as the op code of
 * every result, so the view can tell which step finished. Both steps share one presenter, and
 * onCancel cancels only the task of the current step.
 */
package com.dorvolin.sdk.present;

import android.content.Context;

import com.dorvolin.sdk.config.SdkConstants;
import com.dorvolin.sdk.entity.Error;
import com.dorvolin.sdk.entity.request.CheckEditPwdSmsRequest;
import com.dorvolin.sdk.entity.request.SendEditPwdSmsRequest;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.task.CodeResponseTask;
import com.dorvolin.sdk.task.SimpleResponseTask;
import com.dorvolin.sdk.task.TaskControl;
import com.dorvolin.sdk.util.Logger;
import com.dorvolin.sdk.view.LoadingView;

public class FindPwdPresenter implements Presenter {

    /**
     * One task per step. Each call replaces the task for its own step.
     */
    private TaskControl sendCodeTask,checkTask;

    private Context context;

    private LoadingView view;

    /**
     * 第一步是请求获取验证码，第二步是校验验证码
     */
    private int step;

    public FindPwdPresenter(Context context){
        this.context = context;
    }

    @Override
    public void onCancel(int op) {
        Logger.log("user cancel the task of the FindPwdPresent");
        // Example: after requireCode and then checkCode, step is 2, so only checkTask is
        // cancelled, even if sendCodeTask is still running.
        if (sendCodeTask != null && 1 == step)
            sendCodeTask.cancelTask();
        else if(checkTask != null && 2 == step)
        	checkTask.cancelTask();
        if (isAttached())
            view.onResult(op, SdkConstants.USER_CANCEL_ERROR);
    }

    @Override
    public void detachCallback(LoadingView loadingView) {
        view = null;
    }

    @Override
    public void attachCallback(LoadingView loadingView) {
        view = loadingView;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        if (isAttached()){
            view.hideLoading();
            // step is read when the reply arrives. If checkCode was called before the send reply
            // came back, that late send reply is reported as step 2.
            view.onResult(step, response);
        }
    }

    @Override
    public void onError(Error error) {
        if (isAttached()){
            view.hideLoading();
            view.onResult(step, error);
        }
    }

    /**
     * 发起获取验证码请求
     * @param contact   请求验证码的手机号
     */
    public void requireCode(String contact){
        Logger.log("FindPwdPresent requireCode() is called");
        // step is set before the task starts, so its callbacks always see the value for this step.
        step = 1;
        if (isAttached())
            view.showLoading();
        SendEditPwdSmsRequest sendCodeRequest = new SendEditPwdSmsRequest(context, contact);
        // The send step uses CodeResponseTask and the check step uses SimpleResponseTask, so the
        // two steps deliver different response types.
        sendCodeTask = new CodeResponseTask(this, sendCodeRequest);
        sendCodeTask.start();
    }

    /**
     * 校验验证码
     * @param contact   联系方式
     * @param code      验证码
     */
    public void checkCode(String contact, String code){
        Logger.log("FindPwdPresent checkCode() is called");
        step = 2;
        if (isAttached())
            view.showLoading();
        CheckEditPwdSmsRequest checkCodeRequest = new CheckEditPwdSmsRequest(context, contact, code);
        checkTask = new SimpleResponseTask(this, checkCodeRequest);
        checkTask.start();
    }

    @Override
    public boolean isAttached() {
        return view != null;
    }

}
