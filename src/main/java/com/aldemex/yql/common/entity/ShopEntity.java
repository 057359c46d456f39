/*
 * Holds a store's listing data for display: scalar text fields, a list of phone numbers and a list
 * of PopularEntity entries, each exposed through a getter and setter. Unlike ShopDetailEntity2 it
 * is not Serializable and has no toString. No method derives one field from another, so the counts
 * and the lists can disagree unless the caller keeps them in step.
 */
package com.aldemex.yql.common.entity;

import java.util.List;

public class ShopEntity {
	private String address;
	private String agentBrand;
	private String browseCnt;
	private String business_license_sn;
	private String goods;
	/**
	 * Latitude and longitude share one string here, in whatever format the caller supplied; this
	 * class never splits or validates it.
	 */
	private String latitudeAndLongitude;
	private String motorcycle;
	private String phone;
	private String phoneCnt;
	/**
	 * The setter stores the given list reference itself, so later changes to that list through
	 * either side show up here; the same applies to popularList.
	 */
	private List<String> phoneList;
	private String photoUrl;
	/**
	 * Not derived from popularList; a value of "3" can sit beside a list of any size, or beside a
	 * null list.
	 */
	private String popularCnt;
	private List<PopularEntity> popularList;
	private String salerCnt; // 销售量
	private String storeid;
	private String supplierTitle;
	private String supplierType;// 供应商类型
	private String supplierid;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAgentBrand() {
		return agentBrand;
	}

	public void setAgentBrand(String agentBrand) {
		this.agentBrand = agentBrand;
	}

	public String getBrowseCnt() {
		return browseCnt;
	}

	public void setBrowseCnt(String browseCnt) {
		this.browseCnt = browseCnt;
	}

	public String getBusiness_license_sn() {
		return business_license_sn;
	}

	public void setBusiness_license_sn(String business_license_sn) {
		this.business_license_sn = business_license_sn;
	}

	public String getGoods() {
		return goods;
	}

	public void setGoods(String goods) {
		this.goods = goods;
	}

	public String getLatitudeAndLongitude() {
		return latitudeAndLongitude;
	}

	public void setLatitudeAndLongitude(String latitudeAndLongitude) {
		this.latitudeAndLongitude = latitudeAndLongitude;
	}

	public String getMotorcycle() {
		return motorcycle;
	}

	public void setMotorcycle(String motorcycle) {
		this.motorcycle = motorcycle;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhoneCnt() {
		return phoneCnt;
	}

	public void setPhoneCnt(String phoneCnt) {
		this.phoneCnt = phoneCnt;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public String getPopularCnt() {
		return popularCnt;
	}

	public void setPopularCnt(String popularCnt) {
		this.popularCnt = popularCnt;
	}

	public String getSalerCnt() {
		return salerCnt;
	}

	public void setSalerCnt(String salerCnt) {
		this.salerCnt = salerCnt;
	}

	public String getSupplierTitle() {
		return supplierTitle;
	}

	public void setSupplierTitle(String supplierTitle) {
		this.supplierTitle = supplierTitle;
	}

	public String getSupplierType() {
		return supplierType;
	}

	public void setSupplierType(String supplierType) {
		this.supplierType = supplierType;
	}

	public String getStoreid() {
		return storeid;
	}

	public void setStoreid(String storeid) {
		this.storeid = storeid;
	}

	public String getSupplierid() {
		return supplierid;
	}

	public void setSupplierid(String supplierid) {
		this.supplierid = supplierid;
	}

	public List<String> getPhoneList() {
		return phoneList;
	}

	public void setPhoneList(List<String> phoneList) {
		this.phoneList = phoneList;
	}

	public List<PopularEntity> getPopularList() {
		return popularList;
	}

	public void setPopularList(List<PopularEntity> popularList) {
		this.popularList = popularList;
	}

	/**
	 * A non-static inner class, so each instance keeps an implicit reference to a ShopEntity and
	 * can only be created through one, as in shop.new PopularEntity().
	 */
	public class PopularEntity {

		private String memberName;
		private String memberTitle;

		/**
		 * The accessors getPlpularTime and setPlpularTime use the same spelling, so a rename must
		 * change all three.
		 */
		private String plpularTime;

		public String getMemberName() {
			return memberName;
		}

		public void setMemberName(String memberName) {
			this.memberName = memberName;
		}

		public String getMemberTitle() {
			return memberTitle;
		}

		public void setMemberTitle(String memberTitle) {
			this.memberTitle = memberTitle;
		}

		public String getPlpularTime() {
			return plpularTime;
		}

		public void setPlpularTime(String plpularTime) {
			this.plpularTime = plpularTime;
		}

	}
}
