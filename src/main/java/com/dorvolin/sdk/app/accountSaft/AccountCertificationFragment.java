/*
 * Shows the real-name certification form for the current account. onCreateView fills the name and
 * ID fields from the "AccountInfo" preferences and masks both. When the stored ID is long enough
 * to mask, it also locks the form. Taps go to small listener classes in this package that hold
 * this fragment. The verification result comes back through onModelSuccess; on the exact success
 * message it masks and locks the fields with the same rules and then notifies the
 * AccountChangeCallback.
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

import com.dorvolin.sdk.app.response.AuthResultResponse;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.task.VerifyIdcardTask;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.util.Logger;
import com.dorvolin.sdk.util.ResourceUtil;

public class AccountCertificationFragment extends Fragment implements MvpView {
   
	private LinearLayout backLayout;	
	/**
	 * Package-private, like the two EditText fields, so other classes in this package can reach
	 * them.
	 */
	VerifyIdcardTask presenter;
	private View rootView;
	private LinearLayout certificationLayout;	
	private TextView commitView;
	private TextView backToGameView;
	EditText nameEditText;
	EditText idEditText;
	/**
	 * Set only by the one-argument constructor; the no-argument constructor leaves it null.
	 */
	private AccountChangeCallback callback;
	
	public AccountCertificationFragment() {
	}
	
	public AccountCertificationFragment(AccountChangeCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), 
				"min77_app_fragment_account_certification"), container, false);
		
		// Found before the fields are filled because the ID branch below may hide it.
		commitView = (TextView)rootView.findViewById(ResourceUtil.getId(getActivity(), "commit_tv"));
		
		
		
		

		SharedPreferences accountInfo = getActivity().getSharedPreferences("AccountInfo", Context.MODE_PRIVATE);
        nameEditText = (EditText)rootView.findViewById(ResourceUtil.getId(getActivity(), "name_et"));
    	// A missing key gives "", which is shown unmasked and leaves the form editable.
    	String realName = accountInfo.getString("name", "");       
    	//隐藏真实姓名中间的内容
    	String showName = realName;
    	// Only the first character is kept: "Alice" shows as "A**". A one-character name is shown
    	// as is.
    	if(showName.length() > 1){    		
    		showName = showName.substring(0, 1) + "**";
    	}
    	nameEditText.setText(showName);
    	
    	
    	idEditText = (EditText)rootView.findViewById(ResourceUtil.getId(getActivity(), "id_number_et"));
          
    	String idCard = accountInfo.getString("idcard", "");
    	// An ID longer than 4 characters is treated as already certified: it is masked, submit is
    	// hidden and both fields stop taking focus. An 18-character ID shows as 12 characters: the
    	// first 4, five stars, then the last 3. An ID of 1 to 4 characters is shown whole and
    	// stays editable.
    	int length = idCard.length();
    	// "1234*****234"
    	if(length > 4){
    		idCard = idCard.substring(0, 4) + "*****"+idCard.substring(length-3, length);
    		commitView.setVisibility(View.INVISIBLE);
    		nameEditText.setFocusable(false);
    		nameEditText.setFocusableInTouchMode(false);
    		idEditText.setFocusable(false);
    		idEditText.setFocusableInTouchMode(false);
    	}    	
        idEditText.setText(idCard);           
        
        
		backLayout = (LinearLayout)rootView.findViewById(ResourceUtil.getId(getActivity(), "back_llt"));
		backLayout.setOnClickListener(new RemoveSelfListener(this));
		backToGameView = (TextView)rootView.findViewById(ResourceUtil.getId(getActivity(), "back_to_game_tv"));
		backToGameView.setOnClickListener(new CloseActivityClickListener(this));
		
		certificationLayout = (LinearLayout)rootView.findViewById(ResourceUtil.getId(getActivity(), "account_certification_ll"));
		certificationLayout.setOnClickListener(new CertificationNoopListener(this));
		commitView.setOnClickListener(new SubmitClickListener(this));
	  
		return rootView;
	}

	

	@Override
	public void onModelSuccess(BaseResponse response) {
		try {
			// The cast expects an AuthResultResponse. Another type, or a null message, throws into
			// the catch, and then no toast is shown.
			AuthResultResponse myReponse = (AuthResultResponse) response;
			// The lock-down runs only on this exact message text. Any other text is still shown in
			// the toast below.
			if (myReponse.getMessage().equals("认证成功")) {
				//隐藏其他内容
				String showName = "" + nameEditText.getText();
		    	// Masks the text the user submitted, using the same length rules as onCreateView.
		    	if(showName.length() > 1){    		
		    		showName = showName.substring(0, 1) + "**";
		    	}
				nameEditText.setText(showName);
				nameEditText.setFocusable(false);
				nameEditText.setFocusableInTouchMode(false);
				
				String idCard = "" + idEditText.getText();
		    	int length = idCard.length();
		    	// "1234*****234"
		    	if(length > 4){
		    		idCard = idCard.substring(0, 4) + "*****"+idCard.substring(length-3, length);		    			    		
		    	}  
				idEditText.setText(idCard);
				idEditText.setFocusable(false);
				idEditText.setFocusableInTouchMode(false);								
				// Hiding submit after the fields are locked stops the same form from being sent
				// again.
				commitView.setVisibility(View.INVISIBLE);
			    
				// The callback runs once the fields are locked and before the toast.
				callback.onChange();
			}
			
        	// The server's message is shown for every result, whether or not it was the success
        	// text.
        	Toast.makeText(getActivity(), myReponse.getMessage(), Toast.LENGTH_LONG).show();
		} catch (Exception e) {			
			Logger.logError("AccountCertificationFragment");
		}

	}
	
	@Override
	public void onModelFail(Error error) {
		
		try {
			// Every failure shows the same generic network-error toast. An exception while showing
			// it is logged, not thrown.
			Toast.makeText(getActivity(), "网络请求出错", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {			
			Logger.logError("AccountCertificationFragment");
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
		// Always false; attachView and detachView keep no state.
		return false;
	}

	@Override
	public void cancelTask(int requestCode) {

	}

	@Override
	public void onModelSuccesses(BaseResponse response, String jsonName) {

	}


}
