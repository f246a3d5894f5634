/*
 * Parses an article reply into single header values and a list of reviewer entries kept as
 * parallel arrays. All of the work happens in parseJson, which the base constructor calls before
 * it reads state and msg, so every getter is ready once the constructor returns. Header values
 * come from the "headerdata" section and reviewer values from the elements of the "packagedata"
 * array. Index i of every reviewer array belongs to the same entry, and the getters return the
 * stored fields and arrays as they are.
 */
package com.dorvolin.sdk.app.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleResponse extends BaseResponse {

	/**
	 * Each field is set while the superclass constructor runs, so an initializer here would run
	 * afterwards and wipe out the parsed value.
	 */
	private String iconUrl, userName, release, title, content, from, views, comment, isLike, like, ph1, ph2, ph3, ph4,
			ph5, ph6, ph7, ph8, ph9;

	private String[] reviewerNames, reviewerTimes, reviewerContents, reviewerIcons, reviewer1s, reviewer2s,
			reviewer1Contents;

	public ArticleResponse(String responseJson) {
		super(responseJson);
	}

	@Override
	protected void parseJson(String json) {
		try {
			JSONObject jObject = new JSONObject(json);
			// The "headerdata" value is read as text and parsed again, so a missing key or text
			// that is not a JSON object throws and skips every field below.
			JSONObject header_jObject = new JSONObject(jObject.getString("headerdata"));
			iconUrl = header_jObject.getString("iconUrl");
			userName = header_jObject.getString("userName");
			release = header_jObject.getString("release");
			title = header_jObject.getString("title");
			content = header_jObject.getString("content");
			from = header_jObject.getString("from");
			views = header_jObject.getString("views");
			comment = header_jObject.getString("comment");
			isLike = header_jObject.getString("isLike");
			like = header_jObject.getString("like");
			ph1 = header_jObject.getString("ph1");
			ph2 = header_jObject.getString("ph2");
			ph3 = header_jObject.getString("ph3");
			ph4 = header_jObject.getString("ph4");
			ph5 = header_jObject.getString("ph5");
			ph6 = header_jObject.getString("ph6");
			ph7 = header_jObject.getString("ph7");
			ph8 = header_jObject.getString("ph8");
			ph9 = header_jObject.getString("ph9");
			// The arrays are sized before the loop. If entry 1 of 3 lacks "reviewerTime",
			// reviewerNames[1] is filled but reviewerTimes[1] onward stay null, and every slot at
			// index 2 stays null.
			JSONArray packge_jArray = new JSONArray(jObject.getString("packagedata"));
			int l = packge_jArray.length();
			reviewerNames = new String[l];
			reviewerTimes = new String[l];
			reviewerIcons = new String[l];
			reviewerContents = new String[l];
			reviewer1s = new String[l];
			reviewer2s = new String[l];
			reviewer1Contents = new String[l];
			for (int i = 0; i < l; i++) {
				JSONObject package_jObject = packge_jArray.getJSONObject(i);
				// get throws on a missing key. String.valueOf turns JSON null into the text "null"
				// and turns a nested array or object into its JSON text.
				reviewerNames[i] = String.valueOf(package_jObject.get("reviewerName"));
				reviewerTimes[i] = String.valueOf(package_jObject.get("reviewerTime"));
				reviewerIcons[i] = String.valueOf(package_jObject.get("reviewerIcon"));
				reviewerContents[i] = String.valueOf(package_jObject.get("reviewerContent"));
				reviewer1s[i] = String.valueOf(package_jObject.get("reviewer1"));
				// A null value becomes the text of a one-element array holding the string "null",
				// so these three fields read as array text instead of the bare word. A literal
				// string "null" sent by the server is replaced the same way.
				if (reviewer1s[i].equals("null")) {
					reviewer1s[i] = "[\"null\"]";
				}
				reviewer2s[i] = String.valueOf(package_jObject.get("reviewer2"));
				if (reviewer2s[i].equals("null")) {
					reviewer2s[i] = "[\"null\"]";
				}
				reviewer1Contents[i] = String.valueOf(package_jObject.get("reviewer1Content"));
				if (reviewer1Contents[i].equals("null")) {
					reviewer1Contents[i] = "[\"null\"]";
				}
			}
		} catch (JSONException e) {
			// Failures are only printed. Fields set before the failing key keep their values, the
			// rest stay null, and the base class still reads state and msg afterwards.
			e.printStackTrace();
		}
	}

	/**
	 * Left empty; this class takes everything from the raw text in parseJson.
	 */
	@Override
	protected void parseData(JSONObject dataObject) {

	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getUserName() {
		return userName;
	}

	public String getRelease() {
		return release;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getFrom() {
		return from;
	}

	public String getViews() {
		return views;
	}

	public String getComment() {
		return comment;
	}

	public String getIsLike() {
		return isLike;
	}

	public String getLike() {
		return like;
	}

	public String[] getReviewerNames() {
		return reviewerNames;
	}

	public String[] getReviewerTimes() {
		return reviewerTimes;
	}

	public String[] getReviewerContents() {
		return reviewerContents;
	}

	public String[] getReviewer1s() {
		return reviewer1s;
	}

	public String[] getReviewer2s() {
		return reviewer2s;
	}

	public String[] getReviewer1Contents() {
		return reviewer1Contents;
	}

	public String[] getReviewerIcons() {
		return reviewerIcons;
	}

	public String getPh1() {
		return ph1;
	}

	public String getPh2() {
		return ph2;
	}

	public String getPh3() {
		return ph3;
	}

	public String getPh4() {
		return ph4;
	}

	public String getPh5() {
		return ph5;
	}

	public String getPh6() {
		return ph6;
	}

	public String getPh7() {
		return ph7;
	}

	public String getPh8() {
		return ph8;
	}

	public String getPh9() {
		return ph9;
	}

}
