/*
 * Submit handler of the certification fragment. It builds the request from that fragment's two
 * inputs and keeps the task in its presenter field.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.app.request.VerifyIdcardRequest;
import com.dorvolin.sdk.app.task.VerifyIdcardTask;

/**
 * Sends the typed real name and id number for certification.
 */
class SubmitClickListener implements View.OnClickListener {

    final AccountCertificationFragment fragment;

    SubmitClickListener(AccountCertificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The name goes first, then the id number. Each is turned into a String with "", so empty
        // fields send empty strings.
        VerifyIdcardRequest request = new VerifyIdcardRequest(fragment.getActivity(), AppConfig.token,
                "" + fragment.nameEditText.getText(), "" + fragment.idEditText.getText());
        fragment.presenter = new VerifyIdcardTask(fragment, request);
        fragment.presenter.start();
    }
}
