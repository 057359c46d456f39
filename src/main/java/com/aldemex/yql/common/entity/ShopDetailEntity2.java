/*
 * Carries one store's detail record as plain strings so it can be passed between components or
 * written with standard Java serialization. Each field is read and written only through its getter
 * and setter pair, and none of these checks or converts its value. toString dumps every field for
 * logging or debugging. Nothing here computes or links fields, so counts, coordinates and ids hold
 * whatever text the caller stored.
 */
package com.aldemex.yql.common.entity;

import java.io.Serializable;

public class ShopDetailEntity2 implements Serializable {
	/**
	 * Pinned to 1L so serialized instances stay readable after recompiling; changing this value
	 * makes streams written with the old value fail with InvalidClassException when read back.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Has no default, so it stays null until setData_from is called; the same holds for every
	 * field in this class.
	 */
	private String data_from;
	private String store_address;//详细地址
	/**
	 * Kept as text even though it holds a score, so sorting or averaging needs the caller to parse
	 * it and to handle null or non-numeric text.
	 */
	private String store_averagecredit;//平均分
	private String store_banner;//门店图片
	private String store_brand;//品牌
	private String store_carmodel;//车型
	private String store_collect;
	/**
	 * This and the other counters (dial, sales, support, view) are strings, so they compare as
	 * text: "9" sorts after "12" unless both are parsed first.
	 */
	private String store_comment_num;//评论数量
	private String store_dial_num;//电话拨打次数
	private String store_id;// 供应商id
	/**
	 * Latitude and longitude are two separate strings with no range check; a caller building a map
	 * position must parse both, and either may be null.
	 */
	private String store_lat;
	private String store_lon;
	private String store_name;//供应商名称
	private String store_phone;//供应商电话
	private String store_sales;//销售次数
	private String store_support_num;
	private String store_time;//时间
	private String store_type;//类型ID
	private String store_view_num;//供应商浏览量
	private String store_zy;//主营
	public String getData_from() {
		return data_from;
	}
	public void setData_from(String data_from) {
		this.data_from = data_from;
	}
	public String getStore_address() {
		return store_address;
	}
	public void setStore_address(String store_address) {
		this.store_address = store_address;
	}
	public String getStore_averagecredit() {
		return store_averagecredit;
	}
	public void setStore_averagecredit(String store_averagecredit) {
		this.store_averagecredit = store_averagecredit;
	}
	public String getStore_banner() {
		return store_banner;
	}
	public void setStore_banner(String store_banner) {
		this.store_banner = store_banner;
	}
	public String getStore_brand() {
		return store_brand;
	}
	public void setStore_brand(String store_brand) {
		this.store_brand = store_brand;
	}
	public String getStore_carmodel() {
		return store_carmodel;
	}
	public void setStore_carmodel(String store_carmodel) {
		this.store_carmodel = store_carmodel;
	}
	public String getStore_collect() {
		return store_collect;
	}
	public void setStore_collect(String store_collect) {
		this.store_collect = store_collect;
	}
	public String getStore_comment_num() {
		return store_comment_num;
	}
	public void setStore_comment_num(String store_comment_num) {
		this.store_comment_num = store_comment_num;
	}
	public String getStore_dial_num() {
		return store_dial_num;
	}
	public void setStore_dial_num(String store_dial_num) {
		this.store_dial_num = store_dial_num;
	}
	public String getStore_id() {
		return store_id;
	}
	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}
	public String getStore_lat() {
		return store_lat;
	}
	public void setStore_lat(String store_lat) {
		this.store_lat = store_lat;
	}
	public String getStore_lon() {
		return store_lon;
	}
	public void setStore_lon(String store_lon) {
		this.store_lon = store_lon;
	}
	public String getStore_name() {
		return store_name;
	}
	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}
	public String getStore_phone() {
		return store_phone;
	}
	public void setStore_phone(String store_phone) {
		this.store_phone = store_phone;
	}
	public String getStore_sales() {
		return store_sales;
	}
	public void setStore_sales(String store_sales) {
		this.store_sales = store_sales;
	}
	public String getStore_support_num() {
		return store_support_num;
	}
	public void setStore_support_num(String store_support_num) {
		this.store_support_num = store_support_num;
	}
	public String getStore_time() {
		return store_time;
	}
	public void setStore_time(String store_time) {
		this.store_time = store_time;
	}
	public String getStore_type() {
		return store_type;
	}
	public void setStore_type(String store_type) {
		this.store_type = store_type;
	}
	public String getStore_view_num() {
		return store_view_num;
	}
	public void setStore_view_num(String store_view_num) {
		this.store_view_num = store_view_num;
	}
	public String getStore_zy() {
		return store_zy;
	}
	public void setStore_zy(String store_zy) {
		this.store_zy = store_zy;
	}
	/**
	 * Concatenates every field in declaration order; a null field prints as the word null rather
	 * than throwing, so partly filled records still produce usable output.
	 */
	@Override
	public String toString() {
		return "ShopDetailEntity2 [data_from=" + data_from
				+ ", store_address=" + store_address + ", store_averagecredit="
				+ store_averagecredit + ", store_banner=" + store_banner
				+ ", store_brand=" + store_brand + ", store_carmodel="
				+ store_carmodel + ", store_collect=" + store_collect
				+ ", store_comment_num=" + store_comment_num
				+ ", store_dial_num=" + store_dial_num + ", store_id="
				+ store_id + ", store_lat=" + store_lat + ", store_lon="
				+ store_lon + ", store_name=" + store_name + ", store_phone="
				+ store_phone + ", store_sales=" + store_sales
				+ ", store_support_num=" + store_support_num + ", store_time="
				+ store_time + ", store_type=" + store_type
				+ ", store_view_num=" + store_view_num + ", store_zy="
				+ store_zy + "]";
	}
	
	
}
