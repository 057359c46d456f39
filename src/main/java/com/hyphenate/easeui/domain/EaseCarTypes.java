package com.hyphenate.easeui.domain;

import java.io.Serializable;

/**
 * One car class chosen for a help-buy request (name and its parent name) carried in a
 * PictureText's carTypesList. Serializable because PictureText travels in an Intent.
 */
public class EaseCarTypes implements Serializable {
	private String name;
	private String pname;

	public void setName(String name) {
		this.name = name;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}
}
