package com.hyphenate.easeui.domain;

/**
 * Product card for a chat: picture, name, promotion type, price and the text shown with it.
 */
public class ProductText {
	private String product_pic, product_name, product_type, product_price, title;

	/**
	 * Parameter order is pic, name, promotion type, price, title. All five are Strings, so a
	 * swapped argument still compiles.
	 */
	public ProductText(String product_pic, String product_name, String product_type, String product_price, String title) {
		this.product_pic = product_pic;
		this.product_name = product_name;
		this.product_type = product_type;
		this.product_price = product_price;
		this.title = title;
	}
}
