/*
 * First step of binding a phone from the float menu: the server is asked to text a code to the
 * typed number, authenticated by the session token held in AppConfig.
 */
package com.dorvolin.sdk.floatmenu;

import android.view.View;
import android.widget.Toast;

import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.app.request.SmsRequest;
import com.dorvolin.sdk.app.task.AccountGetCodeTask;

/**
 * Requests an SMS code of type bind_phone for the typed number and keeps the task in getCodeTask.
 */
class RequestBindCodeListener implements View.OnClickListener {


    final FloatMenu outer;

    RequestBindCodeListener(FloatMenu outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // Concatenating with "" turns the Editable into a String. An empty field is sent as an
        // empty number, with no check here.
        SmsRequest request = new SmsRequest(outer.activity, AppConfig.token, outer.phoneEdit.getText() + "", "bind_phone");
        // The task is kept on FloatMenu so the menu can reach it later. Each tap replaces the
        // reference with a fresh task.
        outer.getCodeTask = new AccountGetCodeTask(outer, request);
        outer.getCodeTask.start();
        // The toast appears right after start, before any result.
        Toast.makeText(outer.activity, "提交中...", Toast.LENGTH_SHORT).show();
    }
}
