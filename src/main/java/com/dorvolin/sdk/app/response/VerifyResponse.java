/*
 * Turns a verification reply into a message: a fixed success text when "state" is "1", otherwise
 * the server's "msg".
 */
package com.dorvolin.sdk.app.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证接口返回的数据
 * 
 */
public class VerifyResponse extends BaseResponse {

	private String message, state;

	public VerifyResponse(String responseJson) {
		super(responseJson);
	}

	/**
	 * Returns this class's own message, so a successful reply gives the fixed text rather than any
	 * "msg" the server sent.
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
			if (state.equals("1")) {
				message = "验证成功";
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

}
