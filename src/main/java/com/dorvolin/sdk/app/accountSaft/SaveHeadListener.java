/*
 * On click, sends the host's selectedIcon to the server as the "headimg" field. For example, "4"
 * becomes "default_head_img/icon4.jpg", the same path format onCreateView matches. It builds a new
 * ChangeHeadTask with the fragment as its view, stores it in host.presenter and starts it.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.app.request.EditUserInfoRequest;
import com.dorvolin.sdk.app.task.ChangeHeadTask;

class SaveHeadListener implements View.OnClickListener {

    final ChangeHeadFragment host;

    SaveHeadListener(ChangeHeadFragment changeHeadFragment) {
        this.host = changeHeadFragment;
    }

    @Override
    public void onClick(View view) {
        EditUserInfoRequest editUserInfoRequest = new EditUserInfoRequest(this.host.getActivity(), AppConfig.token, "headimg", "default_head_img/icon" + this.host.selectedIcon + ".jpg");
        this.host.presenter = new ChangeHeadTask(this.host, editUserInfoRequest);
        this.host.presenter.start();
    }
}
