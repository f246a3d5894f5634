/*
 * Splits a server reply into a numeric "state", a "msg" text and a "data" object, and offers hooks
 * for subclasses. The constructor runs the whole parse: parseJson receives the raw text first,
 * then parseData receives the data object.
 */
package com.dorvolin.sdk.app.response;

import com.dorvolin.sdk.app.error.ApiError;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResponse {

	private String rawJson;

	private int responseCode;

	private String message;

	private JSONObject responseData;

	public BaseResponse(String responseJson) {
		this.rawJson = responseJson;
		// -1 remains the code when the text is not a JSON object or has no numeric "state".
		responseCode = -1;
		parseResponse(responseJson);
	}

	private void parseResponse(String responseJson) {
		// This call runs during construction, before any subclass field initializers, so subclass
		// fields filled here must be declared without an initializer.
		parseJson(responseJson);
		try {
			JSONObject responseObject = new JSONObject(responseJson);
			responseCode = responseObject.optInt("state", -1);
			message = responseObject.optString("msg", "");
			responseData = responseObject.optJSONObject("data");
			parseData(responseData);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public int getResponseCode() {
		return responseCode;
	}

	public JSONObject getResponseData() {
		return responseData;
	}

	public ApiError getError() {
		// Any code other than 1 counts as an error, including -1 from unreadable text, in which
		// case the message is null.
		if (1 != responseCode) {
			return new ApiError(responseCode, message);
		} else {
			return null;
		}
	}

	public String getMessage() {
		return message;
	}

	protected void parseJson(String responseJson) {

	}

	protected void parseData(JSONObject dataObject) {

	}

	public String getRawJson() {
		return rawJson;
	}

	

}
