/*
 * Parses one support question and its reply thread when "state" is the text "1". The "data" object
 * holds a "problem" object, which is read into single fields such as app id, question type,
 * contact fields and status. It also holds a "reply" array, read into three parallel arrays of
 * reply flag, content and time. Any other state stores "msg" for getMessage.
 */
package com.dorvolin.sdk.app.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProblemDetailResponse extends BaseResponse {

	private String question_type, question_child, question_content, phone, qq, user_id, status,
			app_id, app_name, state, message, data, problem, reply;

	private String[] isUserReplies, replyContents, replyTimes;

	public ProblemDetailResponse(String responseJson) {
		super(responseJson);
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	protected void parseJson(String json) {
		try {
			JSONObject jObject = new JSONObject(json);
			state = jObject.getString("state");
			if (state.equals("1")) {
				data = jObject.getString("data");
				JSONObject j_jObject = new JSONObject(data);
				// Both section texts are read before either one is parsed, so a missing "reply"
				// key stops parsing before any problem field is set.
				problem = j_jObject.getString("problem");
				reply = j_jObject.getString("reply");
				JSONObject p_jObject = new JSONObject(problem);
				app_id = p_jObject.getString("app_id");
				question_type = p_jObject.getString("question_type");
				question_child = p_jObject.getString("question_child");
				question_content = p_jObject.getString("question_content");
				phone = p_jObject.getString("phone");
				qq = p_jObject.getString("qq");
				user_id = p_jObject.getString("user_id");
				status = p_jObject.getString("status");
				app_name = p_jObject.getString("app_name");
				// The reply array is handled after the problem fields. A bad reply list therefore
				// leaves those fields set but all three arrays null, while an empty list gives
				// zero-length arrays.
				JSONArray jArray = new JSONArray(reply);
				int l = jArray.length();
				isUserReplies = new String[l];
				replyContents = new String[l];
				replyTimes = new String[l];
				for (int i = 0; i < l; i++) {
					JSONObject r_jObject = jArray.getJSONObject(i);
					// String.valueOf keeps the flag as text, so a number 1 reads as "1" and a JSON
					// null reads as "null".
					isUserReplies[i] = String.valueOf(r_jObject.get("is_user_reply"));
					replyContents[i] = String.valueOf(r_jObject.get("reply_content"));
					replyTimes[i] = String.valueOf(r_jObject.get("reply_time"));
				}
			} else {
				message = jObject.getString("msg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void parseData(JSONObject dataObject) {

	}

	public String getState() {
		return state;
	}

	public String getAppId() {
		return app_id;
	}

	public String getQuestionType() {
		return question_type;
	}

	public String getQuestionChild() {
		return question_child;
	}

	public String getQuestionContent() {
		return question_content;
	}

	public String getPhone() {
		return phone;
	}

	public String getQq() {
		return qq;
	}

	public String getUserId() {
		return user_id;
	}

	public String getStatus() {
		return status;
	}

	public String getAppName() {
		return app_name;
	}

	public String[] getIsUserReplies() {
		return isUserReplies;
	}

	public String[] getReplyContents() {
		return replyContents;
	}

	public String[] getReplyTimes() {
		return replyTimes;
	}

}
