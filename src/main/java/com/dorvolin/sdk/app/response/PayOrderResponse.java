/*
 * Reads a created payment order: pay type, sub pay type and order number, plus html, url and
 * params texts. Parsing happens only when "state" is the text "1". Otherwise "msg" fills the
 * message that getMessage returns.
 */
package com.dorvolin.sdk.app.response;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderResponse extends BaseResponse {

	private String pay_type, sub_pay_type, order_sn, url, html, params, state, message, data;

	public PayOrderResponse(String responseJson) {
		super(responseJson);
	}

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
				data = jObject.getString("data");
				JSONObject _jObject = new JSONObject(data);
				pay_type = _jObject.getString("pay_type");
				sub_pay_type = _jObject.getString("sub_pay_type");
				order_sn = _jObject.getString("order_sn");
				// Every branch, including the final else, reads the same three keys, so every pay
				// type and sub pay type pair needs html, url and params. For example, "wftpay"
				// with "qqpay" takes the fourth branch, and a missing "url" throws there.
				if (pay_type.equals("nowpay") && sub_pay_type.equals("wechatpay")) {
					html = _jObject.getString("html");
					url = _jObject.getString("url");
					params = _jObject.getString("params");
				} else if (pay_type.equals("nowpay") && sub_pay_type.equals("alipay")) {
					html = _jObject.getString("html");
					url = _jObject.getString("url");
					params = _jObject.getString("params");
				} else if (pay_type.equals("alipay") && sub_pay_type.equals("alipay")) {
					html = _jObject.getString("html");
					url = _jObject.getString("url");
					params = _jObject.getString("params");
				} else if (pay_type.equals("wftpay") && (sub_pay_type.equals("wechatpay") || sub_pay_type.equals("alipay") || sub_pay_type.equals("qqpay"))) {
					html = _jObject.getString("html");
					url = _jObject.getString("url");
					params = _jObject.getString("params");
				} else {
					html = _jObject.getString("html");
					url = _jObject.getString("url");
					params = _jObject.getString("params");
				}
			} else {
				message = jObject.getString("msg");
			}
		} catch (JSONException e) {
			// On failure the fields read before the bad key remain set, so order_sn can hold a
			// value while url is null.
			e.printStackTrace();
		}
	}

	@Override
	protected void parseData(JSONObject dataObject) {

	}

	public String getState() {
		return state;
	}

	public String getPayType() {
		return pay_type;
	}

	public String getSubPayType() {
		return sub_pay_type;
	}

	public String getOrderSn() {
		return order_sn;
	}

	public String getUrl() {
		return url;
	}

	public String getHtml() {
		return html;
	}

	public String getParams() {
		return params;
	}

}
