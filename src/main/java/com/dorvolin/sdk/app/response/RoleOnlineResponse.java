/*
 * Turns a JSON answer into a state flag and a message for it.
 */
package com.dorvolin.sdk.app.response;

import org.json.JSONException;
import org.json.JSONObject;

public class RoleOnlineResponse extends BaseResponse {

	/**
	 * Stays null when the JSON is malformed or lacks state, since the exception is only printed.
	 */
	private String state;

	private String message;

	public RoleOnlineResponse(String responseJson) {
		super(responseJson);
	}

	/**
	 * On malformed JSON both this and getState return null.
	 */
	@Override
	public String getMessage() {
		return message;
	}

	/**
	 * A state of "1" gets a fixed success message. Any other state takes msg, and a missing msg
	 * leaves getMessage returning null.
	 */
	@Override
	protected void parseJson(String json) {
		try {
			JSONObject jObject = new JSONObject(json);
			state = jObject.getString("state");
			if (state.equals("1")) {
				message = "认证成功";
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

}
