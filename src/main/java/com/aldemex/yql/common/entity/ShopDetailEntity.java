/*
 * Holds one store's details as mutable fields: mostly strings, plus a list of phone strings, a
 * list of PopularEntity records and a list of SalesEntity records. Every accessor only stores or
 * returns a value, lists are kept by reference, and anything not set stays null. PopularEntity is
 * an inner, non-static class, so each instance is tied to an enclosing ShopDetailEntity.
 */
package com.aldemex.yql.common.entity;

import java.util.List;

public class ShopDetailEntity {
	
	private String address;
	private String agentBrand;
	/**
	 * Counts such as browseCnt, phoneCnt and salerCnt are text, so they must be parsed before
	 * comparing or adding, since "9" sorts after "10" as a string.
	 */
	private String browseCnt;
	private String business_license_sn;
	/**
	 * goods is a single string next to goods_list; setting one never changes the other.
	 */
	private String goods;
	private String isPopulared;
	private String motorcycle;
	/**
	 * phone and phoneList are separate, and nothing keeps the single number in the list or the
	 * list in step with it.
	 */
	private String phone;
	private String phoneCnt;
	private String photoUrl;
	private String salerCnt;
	private String storeid;
	private String supplierTitle;
	private String supplierType;
	private String supplierid;
	private List<String> phoneList;
	private List<PopularEntity> popularList;
	private List<SalesEntity> goods_list;

	/**
	 * Returns the stored list itself; the fields of its elements are not used here.
	 */
	public List<SalesEntity> getGoods_list() {
		return goods_list;
	}

	public void setGoods_list(List<SalesEntity> goods_list) {
		this.goods_list = goods_list;
	}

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
	public String getIsPopulared() {
		return isPopulared;
	}
	public void setIsPopulared(String isPopulared) {
		this.isPopulared = isPopulared;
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
	public String getSalerCnt() {
		return salerCnt;
	}
	

	public void setSalerCnt(String salerCnt) {
		this.salerCnt = salerCnt;
	}
	public String getStoreid() {
		return storeid;
	}
	public void setStoreid(String storeid) {
		this.storeid = storeid;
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
	 * A non-static inner class: outside this class an instance is made as shop.new
	 * PopularEntity(), and it keeps a hidden reference to that shop.
	 */
	public class PopularEntity {

		private String memberName;
		private String memberTitle;
		/**
		 * The time is plain text, read and written only through the two accessors below.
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
