/*
 * Commit handler for the QQ verification screen: it sends the typed number as a
 * VerifyQqKefuRequest with the current token and starts the task, whose reply
 * QQCertificationFragment receives as its MVP view.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.app.request.VerifyQqKefuRequest;
import com.dorvolin.sdk.app.task.VerifyQqKefuTask;

class QQCertCommitListener implements View.OnClickListener {
    final QQCertificationFragment fragment;

    QQCertCommitListener(QQCertificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = this.fragment.getActivity();

        String token = AppConfig.token;
        EditText qqInput = this.fragment.qqNumberInput;


        // An empty field is sent as "", because no check is made here.
        String qqNumber = "" + qqInput.getText();
        VerifyQqKefuRequest request = new VerifyQqKefuRequest(activity, token, qqNumber);
        VerifyQqKefuTask task = new VerifyQqKefuTask(this.fragment, request);

        QQCertificationFragment target = this.fragment;

        target.qqCheckTask = task;

        // Each tap builds and starts a new task, replacing the one held by the fragment.
        VerifyQqKefuTask checkTask = this.fragment.qqCheckTask;
        checkTask.start();
    }
}
