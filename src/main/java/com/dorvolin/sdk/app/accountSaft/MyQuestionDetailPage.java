/*
 * Shows one support question with its reply thread and lets the user send a follow-up reply.
 * onCreate reads the question id from the launching Intent, wires the views and starts a detail
 * request. The detail result and the reply result both arrive through onModelSuccesses, which
 * tells them apart by name. The two share replyContent: the detail handler appends the thread to
 * it as HTML, and a successful reply clears it before fetching the detail again.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.app.request.ProblemUserDetailRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.ProblemDetailResponse;
import com.dorvolin.sdk.app.response.ResultResponse;
import com.dorvolin.sdk.app.task.QuestionDetailTask;
import com.dorvolin.sdk.app.task.RequestTaskApi;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.util.ResourceUtil;

public class MyQuestionDetailPage extends Activity implements MvpView {
   
	private RequestTaskApi presenter;
	private LinearLayout backLayout;
	private TextView appNameView;
	private TextView questionTypeView;
	private TextView contentView;
	private TextView connectionTypeView;
	private TextView sendView;
	private TextView replyView;
	private LinearLayout reviewLayout;	
	/**
	 * Package-private, like problemUserId and replyEditText, so other classes in this package can
	 * reach them.
	 */
	RequestTaskApi auxPresenter;
	String problemUserId;
	EditText replyEditText;
	/**
	 * Holds the rendered thread as HTML text. It starts empty so the first load builds a fresh
	 * thread.
	 */
	private String replyContent = "";  
	private String message;
	
	
	public MyQuestionDetailPage() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(this, "min77_app_customer_feedback_review_activity_main"));
		// 获取布局中的各组件并初始化赋值
		appNameView = (TextView)findViewById(ResourceUtil.getId(this, "app_name"));
		
		
		questionTypeView = (TextView)findViewById(ResourceUtil.getId(this, "question_type"));
		
		contentView = (TextView)findViewById(ResourceUtil.getId(this, "content_et"));
		// Lets long question text scroll inside its own view.
		contentView.setMovementMethod(new ScrollingMovementMethod());
		
		reviewLayout = (LinearLayout)findViewById(ResourceUtil.getId(this, "review_ll"));
		
		connectionTypeView = (TextView)findViewById(ResourceUtil.getId(this, "connection_type"));
		replyView = (TextView)findViewById(ResourceUtil.getId(this, "reply"));
		replyEditText = (EditText)findViewById(ResourceUtil.getId(this, "reply_et"));
		// The text and the hint use the same ARGB color.
		replyEditText.setTextColor(0xFF717171);
		replyEditText.setHintTextColor(0xFF717171);
		
		sendView = (TextView)findViewById(ResourceUtil.getId(this, "send_tv"));
		sendView.setOnClickListener(new SendQuestionClickListener(this));
		Intent intent = getIntent();
		if(intent != null){
			// Stays null if the Intent carries no such extra. The request below is built with
			// whatever value was read.
			problemUserId = intent.getStringExtra("problemUserId");
		}
		
		
		backLayout = (LinearLayout)findViewById(ResourceUtil.getId(this, "back_llt"));
		backLayout.setOnClickListener(new ClosePageClickListener(this));
		
		ProblemUserDetailRequest request = new ProblemUserDetailRequest(this, AppConfig.token, problemUserId);
		presenter = new QuestionDetailTask(this, request);
		// Started last, after every view is found, so the result handler has all of them to fill.
		presenter.start();
	}

	
	
	/**
	 * Results arrive only through onModelSuccesses, so this method ignores its input.
	 */
	@Override
	public void onModelSuccess(BaseResponse response) {

	}

	@Override
	public void onModelFail(Error error) {
		// Every failure shows the same generic network-error toast.
		Toast.makeText(this, "网络请求出错", Toast.LENGTH_SHORT).show();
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

	@Override
	public void onModelSuccesses(BaseResponse response, String jsonName) {
		try {
			if (jsonName.equals("QuestionDetailResponseData")) {
				ProblemDetailResponse myReponse = (ProblemDetailResponse) response;
				// Only a status other than "2" makes the reply area visible. With "2" the area
				// keeps whatever visibility the layout gave it.
				if (!myReponse.getStatus().equals("2"))
					reviewLayout.setVisibility(View.VISIBLE);
				appNameView.setText("游戏：" + myReponse.getAppName());
				SharedPreferences questionTypeName = getSharedPreferences("questionTypeName", Context.MODE_PRIVATE);
				// The question-type code is looked up in the "questionTypeName" preferences. An
				// unknown code shows an empty type name.
				questionTypeView.setText("问题类型："	+ questionTypeName.getString(myReponse.getQuestionType(), ""));
				contentView.setText(myReponse.getQuestionContent());
				connectionTypeView.setText("联系方式：" + myReponse.getPhone());
				// getIsUserReplies() is read in step with getReplyContents(), so it must be at
				// least as long.
				for (int i = 0; i < myReponse.getReplyContents().length; i++) {
					// "1" marks the user's own reply. Any other value is shown as a staff reply in
					// a colored font.
					if (myReponse.getIsUserReplies()[i].equals("1")) { //我回复的内容
						// The text is encoded first so any markup in a reply shows literally, and
						// only the tags added here take effect. For example, "a<b\nc" becomes
						// "a&lt;b<br>c".
						replyContent += "回复："+"<br>"+TextUtils.htmlEncode(myReponse.getReplyContents()[i])+"<br>"+"<br>";
						// The replace covers the whole string each time. Earlier parts have no
						// newlines left, so running it again changes nothing there.
						replyContent = replyContent.replace("\n", "<br>");
					} else 										       //客服回复内容
					{
						replyContent += "<font color=\"#4AACFF\">客服回复："+"<br>"+TextUtils.htmlEncode(myReponse.getReplyContents()[i])+"</font>"+"<br>"+"<br>";
						replyContent = replyContent.replace("\n", "<br>");
					}
				}
				// Html.fromHtml turns the <br> and font tags into line breaks and color spans.
				replyView.setText(Html.fromHtml(replyContent));
			}  
			else if (jsonName.equals("ReplyMyQuestionResponseData")){				
				
            	ResultResponse myReponse = (ResultResponse) response;
            	// State "1" means the reply was accepted.
            	if (myReponse.getState().equals("1")) {
            		// Cleared before the reload because the detail handler appends to it. Without
            		// this the thread would appear twice.
            		replyContent = "";
            		
            	    ProblemUserDetailRequest request = new ProblemUserDetailRequest(this, AppConfig.token, problemUserId);
            	    // Replaces presenter with a new detail task for the same problemUserId.
            	    presenter = new QuestionDetailTask(this, request);
            	    presenter.start();
            	    Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT).show();
            	    // The input is cleared only on success, so a rejected reply can be sent again.
            	    replyEditText.setText("");
            	}
            	else
            		Toast.makeText(this, myReponse.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}

	}
	
	
	
}
