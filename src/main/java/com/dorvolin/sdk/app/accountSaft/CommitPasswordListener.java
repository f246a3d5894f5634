/*
 * Handles a tap on the change-password submit control. It stores the new password on the fragment,
 * builds a request from the session token and the three field texts, and starts a
 * ChangePasswordTask that reports back to the fragment.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.app.request.EditPwdByOldPasswordRequest;
import com.dorvolin.sdk.app.task.ChangePasswordTask;

class CommitPasswordListener implements View.OnClickListener{

    final ChangePasswordFragment fragment;

    CommitPasswordListener(ChangePasswordFragment changepasswordfragment)
    {
        fragment = changepasswordfragment;
    }

    @Override
    public void onClick(View v)
    {
		// Set before the task starts so that onModelSuccesses can save it if the server accepts.
		fragment.pendingPassword = "" + fragment.newPasswordEditText.getText();
    	
		EditPwdByOldPasswordRequest request = new EditPwdByOldPasswordRequest(fragment.getActivity(), AppConfig.token,
				""+fragment.oldPasswordEditText.getText(),
				""+fragment.newPasswordEditText.getText(),
				""+fragment.confirmPasswordEditText.getText());
		fragment.presenter = new ChangePasswordTask(fragment, request);
		fragment.presenter.start();
    }
}
