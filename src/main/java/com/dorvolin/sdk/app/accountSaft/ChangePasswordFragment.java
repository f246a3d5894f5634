/*
 * Lets the signed-in user change the account password. onCreateView shows the stored username and
 * wires each control to a listener class in this package. CommitPasswordListener stores the new
 * password in pendingPassword and starts the request with this fragment as the view. The result
 * returns through onModelSuccesses, which on success removes the fragment and saves the account
 * with that stored password.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.ChangePasswordResponse;
import com.dorvolin.sdk.app.task.RequestTaskApi;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.util.AccountStore;
import com.dorvolin.sdk.util.Logger;
import com.dorvolin.sdk.util.ResourceUtil;

public class ChangePasswordFragment extends Fragment implements MvpView {
    private LinearLayout backLayout;
    private View rootView;
	/**
	 * Package-private, like the three password fields and pendingPassword, so the listeners in
	 * this package can set and read them.
	 */
	RequestTaskApi presenter;
	private TextView commitView;
	private TextView accountView;
	private TextView backToGameView;
	EditText oldPasswordEditText;
	EditText newPasswordEditText;
	EditText confirmPasswordEditText;
	private LinearLayout certificationLayout;
	
	
	public ChangePasswordFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		SharedPreferences settings = getActivity().getSharedPreferences("AccountInfo", Context.MODE_PRIVATE);
		rootView = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), 
				"min77_app_fragment_account_chang_password"), container, false);
		
		backToGameView = (TextView)rootView.findViewById(ResourceUtil.getId(getActivity(), "back_to_game_tv"));
		backToGameView.setOnClickListener(new FinishActivityListener(this));
		accountView = (TextView)rootView.findViewById(ResourceUtil.getId(getActivity(), "accound_tv"));
		// If no username is stored, the label is shown with an empty account.
		accountView.setText("你的账号："+settings.getString("username",""));
		oldPasswordEditText = (EditText)rootView.findViewById(ResourceUtil.getId(getActivity(), "old_pas_et"));
		newPasswordEditText = (EditText)rootView.findViewById(ResourceUtil.getId(getActivity(), "new_pas_et"));
		confirmPasswordEditText = (EditText)rootView.findViewById(ResourceUtil.getId(getActivity(), "second_new_pas_et"));
		commitView =  (TextView)rootView.findViewById(ResourceUtil.getId(getActivity(), "commit_tv"));
		commitView.setOnClickListener(new CommitPasswordListener(this));
		backLayout = (LinearLayout)rootView.findViewById(ResourceUtil.getId(getActivity(), "back_llt"));
		backLayout.setOnClickListener(new RemoveFragmentListener(this));
		certificationLayout = (LinearLayout)rootView.findViewById(ResourceUtil.getId(getActivity(), "account_certification_ll"));
		certificationLayout.setOnClickListener(new ChangePasswordNoopListener(this));
	  
		return rootView;
	}


	


	@Override
	public void onModelFail(Error error) {
		try {
			// Every failure shows the same generic toast. An exception while showing it is logged.
			Toast.makeText(getActivity(), "网络请求出错", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {			
			Logger.logError("AccountChangePasswordFragment");
		}

	}

	@Override
	public void attachView(View view) {

	}

	@Override
	public void detachView() {

	}

	@Override
	public boolean isViewAttached() {
		// Always false; attach and detach keep no state.
		return false;
	}

	@Override
	public void cancelTask(int requestCode) {

	}

	/**
	 * Password results arrive through onModelSuccesses, so this method ignores its input.
	 */
	@Override
	public void onModelSuccess(BaseResponse response) {

	}
	
	//待修改将要修改的密码
	String pendingPassword;

	@Override
	public void onModelSuccesses(BaseResponse response, String jsonName) {
		try {
			// Only the result named "ChangePasswordResponseData" is handled; any other name is
			// ignored.
			if (jsonName.equals("ChangePasswordResponseData")) {
				
				ChangePasswordResponse myReponse = (ChangePasswordResponse) response;
				// State "1" means success. Any other state shows the server's message and keeps
				// the form open so the user can try again.
				if (myReponse.getState().equals("1")) {
					// commit() only schedules the removal, so getActivity() still returns the host
					// for the toast and the save that follow.
					getFragmentManager().beginTransaction().remove(this).commit();
		        	// The save keeps the stored account name and pairs it with pendingPassword,
		        	// the new-password text captured when submit was tapped.
		        	Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
                    //存储密码
					AccountStore.saveAccount(getActivity(), AccountStore.getAccount(getActivity()), pendingPassword);
				}
				else
					Toast.makeText(getActivity(), myReponse.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {	
			// A failed cast or a null state ends up here and is logged.
			Logger.logError("AccountChangePasswordFragment");
		}

	}


}
