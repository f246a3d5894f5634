/*
 * Reads six gift fields from the nested data object of a JSON answer and exposes them through
 * getters.
 */
package com.dorvolin.sdk.app.response;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftDetailResponse extends BaseResponse {

	/**
	 * All null until parsing succeeds. id holds the code, and every field is kept as text, even
	 * where the value is a count or a time.
	 */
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

			// A missing data key, or a data value that is not an object, fails before any field is
			// set.
			String data = jObject.getString("data");
			JSONObject dataObject = new JSONObject(data);
			title = dataObject.getString("title");
			endtime = dataObject.getString("endtime");
			count = dataObject.getString("count");
			// The "code" value is kept in id and returned by getCode.
			id = dataObject.getString("code");
			content = dataObject.getString("content");
			method = dataObject.getString("method");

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
