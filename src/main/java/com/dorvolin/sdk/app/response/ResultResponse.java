/*
 * Reads only whether a call succeeded: "state" is kept as text, and "msg" is read only when that
 * state is "0".
 */
package com.dorvolin.sdk.app.response;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultResponse extends BaseResponse {

	private String state, message;

	public ResultResponse(String responseJson) {
		super(responseJson);
	}

	/**
	 * Returns null for any state other than "0", because only that branch sets this field.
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
			if (state.equals("0")) {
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
