package com.hyphenate.easeui.domain;

import java.io.Serializable;

/**
 * One car part of an enquiry card: its name, the quantity asked for and, once quoted, the amount.
 * Gson fills the fields from the keys part_name, num and amount (the server's car_parts_info and
 * the autoparts array of a PictureText). Serializable because PictureText travels in an Intent.
 */
public class CarType implements Serializable {
	private String part_name;
	private String num;
	private String amount;

	public String getPart_name() {
		return part_name;
	}

	public String getNum() {
		return num;
	}

	public String getAmount() {
		return amount;
	}
}
