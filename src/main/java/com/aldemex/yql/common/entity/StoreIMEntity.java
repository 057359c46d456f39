/*
 * Holds one store's instant-messaging account record as flat strings, with a getter and setter per
 * field and a toString that prints every field. No method validates, converts or relates the
 * values, so timestamps, status flags and notification settings keep the exact text the caller
 * stored. Equality is the inherited identity check, so two instances carrying the same id are not
 * equal.
 */
package com.aldemex.yql.common.entity;

public class StoreIMEntity {
	/**
	 * This id and uqi_store_id are separate fields; setting one never updates the other.
	 */
	private String id; // 数据库ID
	private String uqi_store_id; // 门店ID
	private String uqi_store_avatar;
	private String im_uuid;
	private String im_username;
	private String im_password;
	private String im_nickname;
	/**
	 * Stored as text rather than a number, so any duration arithmetic needs the caller to parse it
	 * first and to handle null.
	 */
	private String im_duration;
	/**
	 * This setting, the display style and im_status are free strings; no set of allowed values is
	 * enforced here.
	 */
	private String im_notification_no_disturbing;
	private String im_notification_display_style;
	private String im_status;
	private String platform;
	/**
	 * ctime and mtime are kept as strings in whatever format they arrive; no setter refreshes
	 * mtime.
	 */
	private String ctime;
	private String mtime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUqi_store_id() {
		return uqi_store_id;
	}

	public void setUqi_store_id(String uqi_store_id) {
		this.uqi_store_id = uqi_store_id;
	}

	public String getUqi_store_avatar() {
		return uqi_store_avatar;
	}

	public void setUqi_store_avatar(String uqi_store_avatar) {
		this.uqi_store_avatar = uqi_store_avatar;
	}

	public String getIm_uuid() {
		return im_uuid;
	}

	public void setIm_uuid(String im_uuid) {
		this.im_uuid = im_uuid;
	}

	public String getIm_username() {
		return im_username;
	}

	public void setIm_username(String im_username) {
		this.im_username = im_username;
	}

	public String getIm_password() {
		return im_password;
	}

	public void setIm_password(String im_password) {
		this.im_password = im_password;
	}

	public String getIm_nickname() {
		return im_nickname;
	}

	public void setIm_nickname(String im_nickname) {
		this.im_nickname = im_nickname;
	}

	public String getIm_duration() {
		return im_duration;
	}

	public void setIm_duration(String im_duration) {
		this.im_duration = im_duration;
	}

	public String getIm_notification_no_disturbing() {
		return im_notification_no_disturbing;
	}

	public void setIm_notification_no_disturbing(
			String im_notification_no_disturbing) {
		this.im_notification_no_disturbing = im_notification_no_disturbing;
	}

	public String getIm_notification_display_style() {
		return im_notification_display_style;
	}

	public void setIm_notification_display_style(
			String im_notification_display_style) {
		this.im_notification_display_style = im_notification_display_style;
	}

	public String getIm_status() {
		return im_status;
	}

	public void setIm_status(String im_status) {
		this.im_status = im_status;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getMtime() {
		return mtime;
	}

	public void setMtime(String mtime) {
		this.mtime = mtime;
	}

	/**
	 * Builds the string by concatenation in declaration order, so fields that are still null
	 * appear as the text null.
	 */
	@Override
	public String toString() {
		return "StoreIMEntity2 [id=" + id + ", uqi_store_id=" + uqi_store_id
				+ ", uqi_store_avatar=" + uqi_store_avatar + ", im_uuid="
				+ im_uuid + ", im_username=" + im_username + ", im_password="
				+ im_password + ", im_nickname=" + im_nickname
				+ ", im_duration=" + im_duration
				+ ", im_notification_no_disturbing="
				+ im_notification_no_disturbing
				+ ", im_notification_display_style="
				+ im_notification_display_style + ", im_status=" + im_status
				+ ", platform=" + platform + ", ctime=" + ctime + ", mtime="
				+ mtime + "]";
	}

}
