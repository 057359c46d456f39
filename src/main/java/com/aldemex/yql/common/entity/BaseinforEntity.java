/*
 * Holds one member's profile as plain mutable state: identity and contact strings, level and
 * points, two pairs of available and frozen balances, and three nested records for an address,
 * blanknote info and an IM user. Every top-level scalar is a String, and no method parses, checks
 * or derives anything. Each getter returns exactly what its setter last stored, or null if that
 * setter never ran. The nested objects are held by reference, so editing one obtained from a
 * getter changes what this profile exposes. No call order is required.
 */
package com.aldemex.yql.common.entity;

public class BaseinforEntity {

	private String member_name;
	private String member_mobile;
	private String member_level;
	/**
	 * Points and experience points are Strings, not numbers, so a caller that sums or compares
	 * them must parse them first. For example, Integer.parseInt("120") gives 120, but a null value
	 * throws NumberFormatException, and so does an empty one.
	 */
	private String member_points;
	private String member_exppoints;
	/**
	 * Available and frozen amounts are kept as separate strings for both the predeposit and the
	 * rc_balance, and this class never combines them. A total has to be computed by the caller
	 * after parsing, e.g. "10.50" and "2.00" give 12.50 only once both are converted to numbers.
	 */
	private String available_predeposit;
	private String freeze_predeposit;
	private String available_rc_balance;
	private String freeze_rc_balance;
	/**
	 * These three nested references are null until their setters run, so code that reads
	 * getAddress_info(), getBlanknote_info() or getIm_user() must check for null before
	 * dereferencing.
	 */
	private AddressInfoEntity address_info;
	private BlanknoteInfoEntity blanknote_info;
	private ImUserEntity im_user;
	private String member_id;
	private String member_title;
	private String member_seller_id;
	private String service_name;//客服名称
	private String service_mobile;//客服电话
	private String member_avatar;
	private String member_truename;
	private String member_sex;
	private String member_birthday;
	private String member_email;

	/**
	 * Setters assign the argument as given, with no trimming or validation, so an empty string or
	 * null is stored and later returned unchanged by the matching getter.
	 */
	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public void setMember_name(String member_name) {
		this.member_name = member_name;
	}

	public void setMember_truename(String member_truename) {
		this.member_truename = member_truename;
	}

	public void setMember_avatar(String member_avatar) {
		this.member_avatar = member_avatar;
	}

	public void setMember_sex(String member_sex) {
		this.member_sex = member_sex;
	}

	public void setMember_birthday(String member_birthday) {
		this.member_birthday = member_birthday;
	}

	public void setMember_email(String member_email) {
		this.member_email = member_email;
	}

	public void setMember_mobile(String member_mobile) {
		this.member_mobile = member_mobile;
	}

	public void setMember_level(String member_level) {
		this.member_level = member_level;
	}

	public void setMember_points(String member_points) {
		this.member_points = member_points;
	}

	public void setMember_exppoints(String member_exppoints) {
		this.member_exppoints = member_exppoints;
	}

	public void setAvailable_predeposit(String available_predeposit) {
		this.available_predeposit = available_predeposit;
	}

	public void setFreeze_predeposit(String freeze_predeposit) {
		this.freeze_predeposit = freeze_predeposit;
	}

	public void setAvailable_rc_balance(String available_rc_balance) {
		this.available_rc_balance = available_rc_balance;
	}

	public void setFreeze_rc_balance(String freeze_rc_balance) {
		this.freeze_rc_balance = freeze_rc_balance;
	}

	public void setMember_title(String member_title) {
		this.member_title = member_title;
	}

	public void setMember_seller_id(String member_seller_id) {
		this.member_seller_id = member_seller_id;
	}

	public void setService_name(String service_name) {
		this.service_name = service_name;
	}

	public void setService_mobile(String service_mobile) {
		this.service_mobile = service_mobile;
	}

	/**
	 * Stores the passed object itself, not a copy, so later changes to that object show through
	 * getIm_user().
	 */
	public void setIm_user(ImUserEntity im_user) {
		this.im_user = im_user;
	}

	public void setAddress_info(AddressInfoEntity address_info) {
		this.address_info = address_info;
	}

	public void setBlanknote_info(BlanknoteInfoEntity blanknote_info) {
		this.blanknote_info = blanknote_info;
	}

	public String getMember_id() {
		return member_id;
	}

	public String getMember_name() {
		return member_name;
	}

	public String getMember_truename() {
		return member_truename;
	}

	public String getMember_avatar() {
		return member_avatar;
	}

	public String getMember_sex() {
		return member_sex;
	}

	public String getMember_birthday() {
		return member_birthday;
	}

	public String getMember_email() {
		return member_email;
	}

	public String getMember_mobile() {
		return member_mobile;
	}

	public String getMember_level() {
		return member_level;
	}

	public String getMember_points() {
		return member_points;
	}

	public String getMember_exppoints() {
		return member_exppoints;
	}

	public String getAvailable_predeposit() {
		return available_predeposit;
	}

	public String getFreeze_predeposit() {
		return freeze_predeposit;
	}

	public String getAvailable_rc_balance() {
		return available_rc_balance;
	}

	public String getFreeze_rc_balance() {
		return freeze_rc_balance;
	}

	public String getMember_title() {
		return member_title;
	}

	public String getMember_seller_id() {
		return member_seller_id;
	}

	public String getService_name() {
		return service_name;
	}

	public String getService_mobile() {
		return service_mobile;
	}

	public ImUserEntity getIm_user() {
		return im_user;
	}

	public AddressInfoEntity getAddress_info() {
		return address_info;
	}

	public BlanknoteInfoEntity getBlanknote_info() {
		return blanknote_info;
	}

	/**
	 * A static nested holder, so it can be created without a BaseinforEntity instance. Its
	 * member_id and member_name are its own fields and are not kept in sync with the outer
	 * profile's fields of the same names.
	 */
	public static class AddressInfoEntity {

		private String address_id;
		private String member_id;
		private String member_name;
		private String city_id;
		private String area_info;
		private String address;
		/**
		 * tel_phone and mob_phone are two independent values, and nothing here picks one over the
		 * other or falls back between them.
		 */
		private String tel_phone;
		private String mob_phone;
		private String true_name;

		public void setAddress_id(String address_id) {
			this.address_id = address_id;
		}

		public void setMember_id(String member_id) {
			this.member_id = member_id;
		}

		public void setMember_name(String member_name) {
			this.member_name = member_name;
		}

		public void setCity_id(String city_id) {
			this.city_id = city_id;
		}

		public void setArea_info(String area_info) {
			this.area_info = area_info;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public void setTel_phone(String tel_phone) {
			this.tel_phone = tel_phone;
		}

		public void setMob_phone(String mob_phone) {
			this.mob_phone = mob_phone;
		}

		public String getAddress_id() {
			return address_id;
		}

		public String getMember_id() {
			return member_id;
		}

		public String getMember_name() {
			return member_name;
		}

		public String getCity_id() {
			return city_id;
		}

		public String getArea_info() {
			return area_info;
		}

		public String getAddress() {
			return address;
		}

		public String getTel_phone() {
			return tel_phone;
		}

		public String getMob_phone() {
			return mob_phone;
		}

		public String getTrue_name() {
			return true_name;
		}
	}

	/**
	 * A static nested holder whose fields are all Strings. credit_lmt, available_bal,
	 * total_spending and freeze_funds are kept as text, so any arithmetic on them needs parsing
	 * first. status, accredit_stat and reject_reasons are stored as given, and no set of allowed
	 * values is enforced here.
	 */
	public static class BlanknoteInfoEntity {

		private String paper_name;
		private String paper_kind;
		private String paper_id;
		private String bank_card_id;
		private String bank_phone_no;
		private String accr_sign;
		private String credit_lmt;
		private String available_bal;
		private String total_spending;
		private String freeze_funds;
		private String accredit_stat;
		private String reject_reasons;
		private String status;
		/**
		 * next_repay_date is a String with no format imposed, so ordering or comparing dates needs
		 * parsing by the caller.
		 */
		private String next_repay_date;

		public void setPaper_name(String paper_name) {
			this.paper_name = paper_name;
		}

		public void setPaper_kind(String paper_kind) {
			this.paper_kind = paper_kind;
		}

		public void setPaper_id(String paper_id) {
			this.paper_id = paper_id;
		}

		public void setBank_card_id(String bank_card_id) {
			this.bank_card_id = bank_card_id;
		}

		public void setBank_phone_no(String bank_phone_no) {
			this.bank_phone_no = bank_phone_no;
		}

		public void setAccr_sign(String accr_sign) {
			this.accr_sign = accr_sign;
		}

		public void setCredit_lmt(String credit_lmt) {
			this.credit_lmt = credit_lmt;
		}

		public void setAvailable_bal(String available_bal) {
			this.available_bal = available_bal;
		}

		public void setTotal_spending(String total_spending) {
			this.total_spending = total_spending;
		}

		public void setFreeze_funds(String freeze_funds) {
			this.freeze_funds = freeze_funds;
		}

		public void setAccredit_stat(String accredit_stat) {
			this.accredit_stat = accredit_stat;
		}

		public void setReject_reasons(String reject_reasons) {
			this.reject_reasons = reject_reasons;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setNext_repay_date(String next_repay_date) {
			this.next_repay_date = next_repay_date;
		}

		public String getPaper_name() {
			return paper_name;
		}

		public String getPaper_kind() {
			return paper_kind;
		}

		public String getPaper_id() {
			return paper_id;
		}

		public String getBank_card_id() {
			return bank_card_id;
		}

		public String getBank_phone_no() {
			return bank_phone_no;
		}

		public String getAccr_sign() {
			return accr_sign;
		}

		public String getCredit_lmt() {
			return credit_lmt;
		}

		public String getAvailable_bal() {
			return available_bal;
		}

		public String getTotal_spending() {
			return total_spending;
		}

		public String getFreeze_funds() {
			return freeze_funds;
		}

		public String getAccredit_stat() {
			return accredit_stat;
		}

		public String getReject_reasons() {
			return reject_reasons;
		}

		public String getStatus() {
			return status;
		}

		public String getNext_repay_date() {
			return next_repay_date;
		}
	}

	/**
	 * A static nested holder for an IM account. im_username and im_password are plain Strings, and
	 * getIm_password() returns the stored value unchanged. This type is separate from
	 * BuyCommitEntity.ImUserEntity even though the fields match, so instances of one cannot be
	 * assigned where the other is expected.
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
		/**
		 * The notification settings and im_status are Strings, so any flag values pass in and out
		 * as text with no conversion.
		 */
		private String im_notification_no_disturbing;
		private String im_notification_display_style;
		private String im_status;
		private String platform_id;
		/**
		 * ctime and mtime are kept as text with no format imposed, so they are compared as strings
		 * unless a caller parses them.
		 */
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
}
