/*
 * Parses a code list. A "headerdata" section supplies "count" and "weekcount", and a "packagedata"
 * array fills four parallel arrays of title, content, code and end time. Both raw sections are
 * also kept as text, and all parsing happens in parseJson during construction.
 */
package com.dorvolin.sdk.app.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CodeListResponse extends BaseResponse {

	private String count, weekcount, headerdata, packagedata;

	private String[] title, content, code, endtime;

	public CodeListResponse(String responseJson) {
		super(responseJson);
	}

	@Override
	protected void parseJson(String json) {
		try {
			JSONObject jObject = new JSONObject(json);
			// Both section texts are stored before any parsing, so getHeaderData and
			// getPackageData still return them if the header or an entry fails later.
			headerdata = jObject.getString("headerdata");
			packagedata = jObject.getString("packagedata");
			JSONObject header_jObject = new JSONObject(headerdata);
			count = header_jObject.getString("count");
			weekcount = header_jObject.getString("weekcount");
			JSONArray packge_jArray = new JSONArray(packagedata);
			int l = packge_jArray.length();
			title = new String[l];
			content = new String[l];
			code = new String[l];
			endtime = new String[l];
			for (int i = 0; i < l; i++) {
				JSONObject package_jObject = packge_jArray.getJSONObject(i);
				// A missing key throws and leaves this slot and all later slots null; a JSON null
				// becomes the text "null".
				title[i] = String.valueOf(package_jObject.get("title"));
				content[i] = String.valueOf(package_jObject.get("content"));
				code[i] = String.valueOf(package_jObject.get("code"));
				endtime[i] = String.valueOf(package_jObject.get("endtime"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void parseData(JSONObject dataObject) {
		
	}

	public String getCount() {
		return count;
	}

	public String getWeekCount() {
		return weekcount;
	}

	public String getHeaderData() {
		return headerdata;
	}

	public String getPackageData() {
		return packagedata;
	}

	public String[] getTitles() {
		return title;
	}

	public String[] getContents() {
		return content;
	}

	public String[] getCodes() {
		return code;
	}

	public String[] getEndTimes() {
		return endtime;
	}
	
}
