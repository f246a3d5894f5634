/*
 * Lists payment channels when "state" is the text "1": name, icon, icon image, pay type and sub
 * pay type, as five parallel arrays. For other states it stores "msg", which getMessage returns in
 * place of the base message.
 */
package com.dorvolin.sdk.app.response;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayChannelResponse extends BaseResponse {

	private String state, message, data;

	private String[] names, icons, iconImages, payTypes, subPayTypes;

	public PayChannelResponse(String responseJson) {
		super(responseJson);
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	protected void parseJson(String json) {
		// Writes the whole reply text to the log at error level before parsing.
		Log.e("pau>datas", json);
		try {
			JSONObject jObject = new JSONObject(json);
			state = jObject.getString("state");
			if (state.equals("1")) {
				data = jObject.getString("data");
				// The "data" text is kept and parsed again as an array; if it is not array text,
				// the exception leaves every array null.
				JSONArray jArray = new JSONArray(jObject.getString("data"));
				int l = jArray.length();
				names = new String[l];
				icons = new String[l];
				iconImages = new String[l];
				payTypes = new String[l];
				subPayTypes = new String[l];
				for (int i = 0; i < l; i++) {
					JSONObject j_jObject = jArray.getJSONObject(i);
					// Each element needs all five keys; a missing one stops the loop and leaves
					// the remaining slots null.
					names[i] = String.valueOf(j_jObject.get("name"));
					icons[i] = String.valueOf(j_jObject.get("icon"));
					iconImages[i] = String.valueOf(j_jObject.get("icon_image"));
					payTypes[i] = String.valueOf(j_jObject.get("pay_type"));
					subPayTypes[i] = String.valueOf(j_jObject.get("sub_pay_type"));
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

	public String[] getIcons() {
		return icons;
	}

	public String[] getPayTypes() {
		return payTypes;
	}

	public String[] getSubPayTypes() {
		return subPayTypes;
	}

	public String[] getIconImages() {
		return iconImages;
	}

}
