/*
 * Reply-button handler of the question detail page. It uses the page both as the request's context
 * and as the task's view.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.app.request.ReplyMyQuestionRequest;
import com.dorvolin.sdk.app.task.ReplyMyQuestionTask;

/**
 * Sends the typed reply to the question shown; the result comes back as
 * "ReplyMyQuestionResponseData".
 */
class SendQuestionClickListener implements View.OnClickListener {
    final MyQuestionDetailPage page;

    SendQuestionClickListener(MyQuestionDetailPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Sends the page's problemUserId together with the typed text, and an empty field sends an
        // empty string.
        ReplyMyQuestionRequest request = new ReplyMyQuestionRequest(page, AppConfig.token, page.problemUserId, "" + page.replyEditText.getText());
        // The task is kept in the page's auxPresenter and replaces any earlier one.
        page.auxPresenter = new ReplyMyQuestionTask(page, request);
        page.auxPresenter.start();
    }
}
