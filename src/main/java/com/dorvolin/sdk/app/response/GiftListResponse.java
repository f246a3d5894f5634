/*
 * Parses a gift list, with a received flag for each gift, into four parallel arrays, but only when
 * "state" is the text "1". Otherwise it reads "msg" into its own field and leaves the arrays null.
 */
package com.dorvolin.sdk.app.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftListResponse extends BaseResponse {

	private String state, message, data;

	private String[] giftIds, names, contents, isReceives;

	public GiftListResponse(String responseJson) {
		super(responseJson);
	}

	@Override
	protected void parseJson(String json) {
		try {
			JSONObject jObject = new JSONObject(json);
			state = jObject.getString("state");
			if (state.equals("1")) {
				data = jObject.getString("data");
				JSONArray jArray = new JSONArray(jObject.getString("data"));
				// An empty "data" array gives four zero-length arrays rather than null, which
				// tells an empty list apart from a failed reply.
				int l = jArray.length();
				giftIds = new String[l];
				names = new String[l];
				contents = new String[l];
				isReceives = new String[l];
				for (int i = 0; i < l; i++) {
					JSONObject j_jObject = jArray.getJSONObject(i);
					giftIds[i] = String.valueOf(j_jObject.get("gift_id"));
					names[i] = String.valueOf(j_jObject.get("name"));
					contents[i] = String.valueOf(j_jObject.get("content"));
					// Values are turned into text, so a boolean flag reads as "true" or "false", a
					// number 1 reads as "1", and a JSON null reads as "null".
					isReceives[i] = String.valueOf(j_jObject.get("is_receive"));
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

	public String[] getGiftIds() {
		return giftIds;
	}

	public String[] getNames() {
		return names;
	}

	public String[] getContents() {
		return contents;
	}

	public String[] getIsReceives() {
		return isReceives;
	}
	
}
