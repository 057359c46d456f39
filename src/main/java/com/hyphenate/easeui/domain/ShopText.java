/*
 * Holds a shop's picture, name, scope, grade and a title, and converts them to and from a flat
 * JSON object whose keys match the field names.
 */
package com.hyphenate.easeui.domain;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopText {
	private String shop_pic, shop_name,shop_scope,shop_grade,title;

	/**
	 * The parameter order is pic, name, scope, grade, title, and getEntityFromJSONObject follows
	 * it. All five are Strings, so a reordered call still compiles but swaps fields.
	 */
	public ShopText(String shop_pic, String shop_name, String shop_scope, String shop_grade, String title) {
		this.shop_pic = shop_pic;
		this.shop_name = shop_name;
		this.title = title;
		this.shop_scope = shop_scope;
		this.shop_grade = shop_grade;
	}

	public String getShop_pic() {
		return shop_pic;
	}

	public void setShop_pic(String shop_pic) {
		this.shop_pic = shop_pic;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getShop_scope() {
		return shop_scope;
	}

	public void setShop_scope(String shop_scope) {
		this.shop_scope = shop_scope;
	}

	public String getShop_grade() {
		return shop_grade;
	}

	public void setShop_grade(String shop_grade) {
		this.shop_grade = shop_grade;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public JSONObject getJSONObject() {
		JSONObject jsonObject = new JSONObject();
		try {
		 // A null field is omitted, because put removes a key whose value is null.
		 jsonObject.put("shop_pic", shop_pic);
		 jsonObject.put("shop_name", shop_name);
		 jsonObject.put("title", title);
		 jsonObject.put("shop_scope", shop_scope);
		 jsonObject.put("shop_grade", shop_grade);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	public static ShopText getEntityFromJSONObject(JSONObject json) {
		// optString returns "" for a missing key, so parsed objects never hold null in these
		// fields, and a round trip turns a null into an empty string.
		String pic = json.optString("shop_pic");
		String name = json.optString("shop_name");
		String title = json.optString("title");
		String shop_scope = json.optString("shop_scope");
		String shop_grade = json.optString("shop_grade");

		return new ShopText(pic, name, shop_scope,shop_grade,title);
	}
}
