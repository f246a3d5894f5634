/*
 * For a successful reply, where "state" is the text "1", reads the overall total, current week
 * total, user total and app name from the "data" object, all kept as text.
 */
package com.dorvolin.sdk.app.response;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsResponse extends BaseResponse {

	private String state, total, current_week_total, user_total, app_name, message;

	public StatisticsResponse(String responseJson) {
		super(responseJson);
	}

	@Override
	protected void parseJson(String json) {
		try {
			JSONObject jObject = new JSONObject(json);
			state = jObject.getString("state");
			if (state.equals("1")) {
				String data = jObject.getString("data");
				// Keys are read in order, so one missing key leaves every later field null. For
				// example, without "user_total", total and current week total stay set while app
				// name is null.
				JSONObject d_jObject = new JSONObject(data);
				total = d_jObject.getString("total");
				current_week_total = d_jObject.getString("current_week_total");
				user_total = d_jObject.getString("user_total");
				app_name = d_jObject.getString("app_name");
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

	public String getTotal() {
		return total;
	}

	public String getCurrentWeekTotal() {
		return current_week_total;
	}

	public String getUserTotal() {
		return user_total;
	}

	public String getAppName() {
		return app_name;
	}

}
