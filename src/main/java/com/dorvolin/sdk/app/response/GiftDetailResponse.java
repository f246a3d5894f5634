package com.dorvolin.sdk.app.response;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftDetailResponse extends BaseResponse {

	private String title, endtime, count, content, method, id;

	public GiftDetailResponse(String responseJson) {
		super(responseJson);
	}

	/**
	 * There is no state check here. data must be an object holding all six keys; a missing key
	 * leaves it and the later fields null.
	 */
	@Override
	protected void parseJson(String json) {
		try {
			JSONObject jObject = new JSONObject(json);

			String data = jObject.getString("data");
			JSONObject j_jObject = new JSONObject(data);
			title = j_jObject.getString("title");
			endtime = j_jObject.getString("endtime");
			count = j_jObject.getString("count");
			// The "code" value is kept in id and returned by getCode.
			id = j_jObject.getString("code");
			content = j_jObject.getString("content");
			method = j_jObject.getString("method");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void parseData(JSONObject dataObject) {

	}

	public String getTitle() {
		return title;
	}

	public String getEndTime() {
		return endtime;
	}

	public String getCount() {
		return count;
	}

	public String getCode() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public String getMethod() {
		return method;
	}

}
