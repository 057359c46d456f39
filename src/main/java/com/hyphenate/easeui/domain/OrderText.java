/*
 * Holds an order's id, payment id, date and title, and converts them to and from a flat JSON
 * object with the same four keys.
 */
package com.hyphenate.easeui.domain;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderText {
	private String order_id, pay_id,order_date,title;
	public OrderText(String order_id, String pay_id, String order_date, String title) {
		this.order_id = order_id;
		this.pay_id = pay_id;
		this.order_date = order_date;
		this.title = title;
	}
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getPay_id() {
		return pay_id;
	}

	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}

	public String getOrder_date() {
		return order_date;
	}

	public void setOrder_date(String order_date) {
		this.order_date = order_date;
	}

	public JSONObject getJSONObject() {
		JSONObject jsonObject = new JSONObject();

		try {
			// Android's JSONObject.put removes the key when the value is null, so a null field is
			// absent from the output.
			jsonObject.put("order_id", order_id);
			jsonObject.put("pay_id", pay_id);
			jsonObject.put("order_date", order_date);
			jsonObject.put("title", title);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	public static OrderText getEntityFromJSONObject(JSONObject json) {
		// optString yields "" for a missing key, so a field that was null when written comes back
		// as an empty string.
		String order_id = json.optString("order_id");
		String pay_id = json.optString("pay_id");
		String order_date = json.optString("order_date");
		String title = json.optString("title");

		return new OrderText(order_id, pay_id, order_date,title);
	}
}
