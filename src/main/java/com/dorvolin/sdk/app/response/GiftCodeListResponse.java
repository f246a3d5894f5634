/*
 * Parses a list of gift codes when "state" is the text "1". It fills six parallel arrays indexed
 * by entry: gift id, name, content, use method, limit time and code. For any other state only
 * "msg" is read, and every array getter then returns null.
 */
package com.dorvolin.sdk.app.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftCodeListResponse extends BaseResponse {

	private String state, message, data;

	private String[] giftIds, names, contents, useMethods, limitTimes, codes;

	public GiftCodeListResponse(String responseJson) {
		super(responseJson);
	}

	@Override
	protected void parseJson(String json) {
		try {
			JSONObject jObject = new JSONObject(json);
			// getString throws when "state" is absent, which skips both branches and leaves all
			// arrays null.
			state = jObject.getString("state");
			if (state.equals("1")) {
				data = jObject.getString("data");
				JSONArray jArray = new JSONArray(jObject.getString("data"));
				int l = jArray.length();
				giftIds = new String[l];
				names = new String[l];
				contents = new String[l];
				useMethods = new String[l];
				limitTimes = new String[l];
				codes = new String[l];
				for (int i = 0; i < l; i++) {
					// Each entry must hold all six keys. One missing key stops the loop and leaves
					// the later slots null, and a JSON null value is stored as the text "null".
					JSONObject j_jObject = jArray.getJSONObject(i);
					giftIds[i] = String.valueOf(j_jObject.get("gift_id"));
					names[i] = String.valueOf(j_jObject.get("name"));
					contents[i] = String.valueOf(j_jObject.get("content"));
					useMethods[i] = String.valueOf(j_jObject.get("use_method"));
					limitTimes[i] = String.valueOf(j_jObject.get("limit_time"));
					codes[i] = String.valueOf(j_jObject.get("code"));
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

	public String[] getNames() {
		return names;
	}

	public String[] getContents() {
		return contents;
	}

	public String[] getUseMethods() {
		return useMethods;
	}

	public String[] getLimitTimes() {
		return limitTimes;
	}

	public String[] getCodes() {
		return codes;
	}

	public String[] getGiftIds() {
		return giftIds;
	}

}
