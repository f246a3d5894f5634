/*
 * Keeps the top-level "state" value as text; the numeric code and the message come from the base
 * class.
 */
package com.dorvolin.sdk.app.response;

import org.json.JSONException;
import org.json.JSONObject;

public class StateResponse extends BaseResponse {

	private String state;

	public StateResponse(String responseJson) {
		super(responseJson);
	}

	@Override
	protected void parseJson(String json) {
		try {
			JSONObject jObject = new JSONObject(json);
			// A missing key throws, leaving getState null while getResponseCode falls back to -1.
			state = jObject.getString("state");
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
