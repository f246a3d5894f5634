/*
 * Reads a login reply. On success it keeps the user id, user name and token from the "data"
 * object; on failure it keeps the "msg" text.
 */
package com.dorvolin.sdk.app.response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponse extends BaseResponse {

	private String userName, userId, state, message, token;

	public LoginResponse(String responseJson) {
		super(responseJson);
	}

	/**
	 * Returns this class's own message, which is set only when state is "0", so after a successful
	 * login it is null.
	 */
	@Override
	public String getMessage() {
		return message;
	}

	@Override
	protected void parseJson(String json) {
		try {
			JSONObject jObject = new JSONObject(json);
			state = jObject.getString("state");
			// Only "0" counts as failure here, so a state of "2" still reads "data" and throws if
			// that key is missing.
			if (state.equals("0")) {
				message = jObject.getString("msg");
			} else {
				String data = jObject.getString("data");
				JSONObject d_jObject = new JSONObject(data);
				userId = d_jObject.getString("user_id");
				userName = d_jObject.getString("user_name");
				token = d_jObject.getString("token");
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

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getToken() {
		return token;
	}

}
