/*
 * Holds one instant-messaging account record as Strings: ids and avatars for a member and a store,
 * the IM login name, password, nickname and status, notification settings, an online flag,
 * platform and user type, and create and modify times. Every accessor stores or returns its value
 * unchanged, with no parsing or checks. The coded values noted on the fields are therefore
 * interpreted by callers.
 */
package com.aldemex.yql.common.entity;

public class CustomerServiceEntity {
	private String id;/*用户识别号*/
    private String uqi_store_id;
    private String uqi_store_avatar;

    /**
     * 品牌urlID
     */
	private String brand_id;

	public String getBrand_id() {
		return brand_id;
	}

	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}

	/**
     * 是否在线
     */
    private String isonline;

    /**
     * Returns the online flag as raw text; nothing here maps it to a boolean.
     */
    public String getIsonline() {
        return isonline;
    }

    public void setIsonline(String isonline) {
        this.isonline = isonline;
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
    /**
     * These fields are declared after several accessors. Java lets members appear in any order, so
     * the placement changes nothing at run time.
     */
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
	/**
	 * 所属平台 0ios 1andriod
	 */
	private String platform;
	/**
	 * 用户类型 0会员 1商家
	 */
	private String type;
	private String isdefault;
	private String ctime;
	private String mtime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUqi_member_id() {
		return uqi_member_id;
	}

	public void setUqi_member_id(String uqi_member_id) {
		this.uqi_member_id = uqi_member_id;
	}

	public String getUqi_member_avatar() {
		return uqi_member_avatar;
	}

	public void setUqi_member_avatar(String uqi_member_avatar) {
		this.uqi_member_avatar = uqi_member_avatar;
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

	/**
	 * The two notification settings are raw text as well, kept and returned unchanged.
	 */
	public String getIm_notification_no_disturbing() {
		return im_notification_no_disturbing;
	}

	public void setIm_notification_no_disturbing(String im_notification_no_disturbing) {
		this.im_notification_no_disturbing = im_notification_no_disturbing;
	}

	public String getIm_notification_display_style() {
		return im_notification_display_style;
	}

	public void setIm_notification_display_style(String im_notification_display_style) {
		this.im_notification_display_style = im_notification_display_style;
	}

	public String getIm_status() {
		return im_status;
	}

	public void setIm_status(String im_status) {
		this.im_status = im_status;
	}

	/**
	 * Returns the platform code as text. A value outside the two listed codes is passed through
	 * without complaint.
	 */
	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	/**
	 * The user type follows the same rule: "0" or "1" by the field's note, but any text that was
	 * set is returned as it is.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIsdefault() {
		return isdefault;
	}

	public void setIsdefault(String isdefault) {
		this.isdefault = isdefault;
	}

	/**
	 * ctime and mtime are text in whatever format was set; no date handling happens here.
	 */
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



	
}
