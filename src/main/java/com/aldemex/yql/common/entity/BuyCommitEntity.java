/*
 * Carries an order number, a bound order number, a type and car parts text, two IM usernames, a
 * nested IM user and a list of picture records. Every scalar is a String. Each getter returns what
 * its setter stored, or null if unset. Nested objects and the list are held by reference with no
 * copying or checks.
 */
package com.aldemex.yql.common.entity;

import java.util.List;

public class BuyCommitEntity {

	/**
	 * bind_order_sn and order_sn are separate strings, and nothing here checks whether they match
	 * or differ.
	 */
	private String bind_order_sn;
	private String car_parts_info;
	private String id;
	/**
	 * im_from_username and im_to_username are not linked to im_user's im_username, so keeping them
	 * consistent is up to the caller.
	 */
	private String im_from_username;
	private String im_to_username;
	private ImUserEntity im_user;
	private String order_sn;
	/**
	 * type is free text, and no allowed values are enforced here.
	 */
	private String type;
	private List<PicturesEntity> pictures;

	public void setBind_order_sn(String bind_order_sn) {
		this.bind_order_sn = bind_order_sn;
	}

	public void setCar_parts_info(String car_parts_info) {
		this.car_parts_info = car_parts_info;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIm_from_username(String im_from_username) {
		this.im_from_username = im_from_username;
	}

	public void setIm_to_username(String im_to_username) {
		this.im_to_username = im_to_username;
	}

	public void setIm_user(ImUserEntity im_user) {
		this.im_user = im_user;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * The list is stored by reference, so adding to the caller's list after this call also changes
	 * what getPictures() returns. A null argument stays null.
	 */
	public void setPictures(List<PicturesEntity> pictures) {
		this.pictures = pictures;
	}

	public String getBind_order_sn() {
		return bind_order_sn;
	}

	public String getCar_parts_info() {
		return car_parts_info;
	}

	public String getId() {
		return id;
	}

	public String getIm_from_username() {
		return im_from_username;
	}

	public String getIm_to_username() {
		return im_to_username;
	}

	public ImUserEntity getIm_user() {
		return im_user;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public String getType() {
		return type;
	}

	/**
	 * Returns the stored list itself, so a caller iterating it must handle null, and any change
	 * made through the returned list alters this object.
	 */
	public List<PicturesEntity> getPictures() {
		return pictures;
	}

	/**
	 * A static nested type with the same fields as BaseinforEntity.ImUserEntity, but it is a
	 * separate class. Moving data between the two means copying each field through the getters and
	 * setters.
	 */
	public static class ImUserEntity {

		private String id;
		private String uqi_member_id;
		private String uqi_member_avatar;
		private String im_uuid;
		private String im_username;
		private String im_password;
		private String im_nickname;
		private String im_duration;
		private String im_notification_no_disturbing;
		private String im_notification_display_style;
		private String im_status;
		private String platform_id;
		private String ctime;
		private String mtime;

		public void setId(String id) {
			this.id = id;
		}

		public void setUqi_member_id(String uqi_member_id) {
			this.uqi_member_id = uqi_member_id;
		}

		public void setUqi_member_avatar(String uqi_member_avatar) {
			this.uqi_member_avatar = uqi_member_avatar;
		}

		public void setIm_uuid(String im_uuid) {
			this.im_uuid = im_uuid;
		}

		public void setIm_username(String im_username) {
			this.im_username = im_username;
		}

		public void setIm_password(String im_password) {
			this.im_password = im_password;
		}

		public void setIm_nickname(String im_nickname) {
			this.im_nickname = im_nickname;
		}

		public void setIm_duration(String im_duration) {
			this.im_duration = im_duration;
		}

		public void setIm_notification_no_disturbing(String im_notification_no_disturbing) {
			this.im_notification_no_disturbing = im_notification_no_disturbing;
		}

		public void setIm_notification_display_style(String im_notification_display_style) {
			this.im_notification_display_style = im_notification_display_style;
		}

		public void setIm_status(String im_status) {
			this.im_status = im_status;
		}

		public void setPlatform_id(String platform_id) {
			this.platform_id = platform_id;
		}

		public void setCtime(String ctime) {
			this.ctime = ctime;
		}

		public void setMtime(String mtime) {
			this.mtime = mtime;
		}

		public String getId() {
			return id;
		}

		public String getUqi_member_id() {
			return uqi_member_id;
		}

		public String getUqi_member_avatar() {
			return uqi_member_avatar;
		}

		public String getIm_uuid() {
			return im_uuid;
		}

		public String getIm_username() {
			return im_username;
		}

		public String getIm_password() {
			return im_password;
		}

		public String getIm_nickname() {
			return im_nickname;
		}

		public String getIm_duration() {
			return im_duration;
		}

		public String getIm_notification_no_disturbing() {
			return im_notification_no_disturbing;
		}

		public String getIm_notification_display_style() {
			return im_notification_display_style;
		}

		public String getIm_status() {
			return im_status;
		}

		public String getPlatform_id() {
			return platform_id;
		}

		public String getCtime() {
			return ctime;
		}

		public String getMtime() {
			return mtime;
		}
	}

	/**
	 * A static nested record for one picture. Every field, including apic_size and upload_time, is
	 * a String, so sizes and times need parsing before any arithmetic or ordering.
	 */
	public static class PicturesEntity {

		private String aclass_id;
		private String apic_cover;
		private String apic_id;
		private String apic_name;
		private String apic_path;
		private String apic_size;
		private String apic_spec;
		private String apic_tag;
		/**
		 * store_id is a String here, while BrandListsEntity.Brand keeps store_id as an int.
		 * Comparing them across the two types needs a conversion, e.g. Integer.parseInt("12")
		 * gives 12 to compare with the int.
		 */
		private String store_id;
		private String upload_time;

		public void setAclass_id(String aclass_id) {
			this.aclass_id = aclass_id;
		}

		public void setApic_cover(String apic_cover) {
			this.apic_cover = apic_cover;
		}

		public void setApic_id(String apic_id) {
			this.apic_id = apic_id;
		}

		public void setApic_name(String apic_name) {
			this.apic_name = apic_name;
		}

		public void setApic_path(String apic_path) {
			this.apic_path = apic_path;
		}

		public void setApic_size(String apic_size) {
			this.apic_size = apic_size;
		}

		public void setApic_spec(String apic_spec) {
			this.apic_spec = apic_spec;
		}

		public void setApic_tag(String apic_tag) {
			this.apic_tag = apic_tag;
		}

		public void setStore_id(String store_id) {
			this.store_id = store_id;
		}

		public void setUpload_time(String upload_time) {
			this.upload_time = upload_time;
		}

		public String getAclass_id() {
			return aclass_id;
		}

		public String getApic_cover() {
			return apic_cover;
		}

		public String getApic_id() {
			return apic_id;
		}

		public String getApic_name() {
			return apic_name;
		}

		public String getApic_path() {
			return apic_path;
		}

		public String getApic_size() {
			return apic_size;
		}

		public String getApic_spec() {
			return apic_spec;
		}

		public String getApic_tag() {
			return apic_tag;
		}

		public String getStore_id() {
			return store_id;
		}

		public String getUpload_time() {
			return upload_time;
		}
	}
}
