/*
 * Parses a list of support questions, one per "data" element, into four parallel arrays: problem
 * user id, question type, status and create time. This happens only when "state" is the text "1".
 */
package com.dorvolin.sdk.app.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProblemListResponse extends BaseResponse {

	private String state, message;

	private String[] problemUserIds, questionTypes, statuses, createTimes;

	public ProblemListResponse(String responseJson) {
		super(responseJson);
	}

	@Override
	protected void parseJson(String json) {
		try {
			JSONObject jObject = new JSONObject(json);
			// A missing "state" throws at once and leaves all four arrays null.
			state = jObject.getString("state");
			if (state.equals("1")) {
				String data = jObject.getString("data");
				JSONArray jArray = new JSONArray(data);
				// The arrays are sized before the loop, so a failure at entry i leaves slots i
				// onward null while earlier slots hold text. Zero entries give empty arrays.
				int l = jArray.length();
				problemUserIds = new String[l];
				questionTypes = new String[l];
				statuses = new String[l];
				createTimes = new String[l];
				for (int i = 0; i < l; i++) {
					JSONObject j_jObject = jArray.getJSONObject(i);
					problemUserIds[i] = String.valueOf(j_jObject.get("problem_user_id"));
					questionTypes[i] = String.valueOf(j_jObject.get("question_type"));
					statuses[i] = String.valueOf(j_jObject.get("status"));
					createTimes[i] = String.valueOf(j_jObject.get("create_time"));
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

	public String[] getProblemUserIds() {
		return problemUserIds;
	}

	public String[] getQuestionTypes() {
		return questionTypes;
	}

	public String[] getStatuses() {
		return statuses;
	}

	public String[] getCreateTimes() {
		return createTimes;
	}

}
