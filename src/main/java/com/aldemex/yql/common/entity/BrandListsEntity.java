/*
 * Groups brands into two parallel structures: first_key with brand_list, and mfirst_key with
 * mbrand_list, where each outer list holds inner lists of Brand. The code does not tie a key's
 * index to a group's index, so whoever fills them must keep the lists the same length and order.
 * Several accessor pairs alias the same field, so a write through either name is visible through
 * both.
 */
package com.aldemex.yql.common.entity;

import java.util.List;

public class BrandListsEntity {
	private List<String> first_key;
	private List<List<Brand>> brand_list;
	private List<String> mfirst_key;
	private List<List<Brand>> mbrand_list;
	public List<List<Brand>> getBrand_list() {
		return brand_list;
	}
	public void setBrand_list(List<List<Brand>> brand_list) {
		this.brand_list = brand_list;
	}
	public List<List<Brand>> getMbrand_list() {
		return mbrand_list;
	}
	/**
	 * setMbrand_list and setMbrandlist both assign mbrand_list, so whichever is called last wins.
	 */
	public void setMbrand_list(List<List<Brand>> Mbrand_list) {
		this.mbrand_list = Mbrand_list;
	}
	public List<List<Brand>> getMbrandlist() {
		return mbrand_list;
	}
	public void setMbrandlist(List<List<Brand>> Mbrandlist) {
		this.mbrand_list = Mbrandlist;
	}
	public List<String> getMfirst_key() {
		return mfirst_key;
	}
	/**
	 * Despite its parameter name, this setter writes mfirst_key and leaves first_key unchanged.
	 */
	public void setMfirst_key(List<String> first_key) {
		this.mfirst_key = first_key;
	}
	/**
	 * getBand_list and setBand_list read and write brand_list, the same field as getBrand_list and
	 * setBrand_list.
	 */
	public List<List<Brand>> getBand_list() {
		return brand_list;
	}
	public void setBand_list(List<List<Brand>> band_list) {
		this.brand_list = band_list;
	}
	public List<String> getFirst_key() {
		return first_key;
	}
	public void setFirst_key(List<String> first_key) {
		this.first_key = first_key;
	}
	/**
	 * Brand is an inner class, not a static one, so creating one with new requires an enclosing
	 * BrandListsEntity instance, e.g. outer.new Brand(). Its int fields read 0 when unset.
	 */
	public class Brand {
		public String getBrand_class() {
			return brand_class;
		}
		public void setBrand_class(String brand_class) {
			this.brand_class = brand_class;
		}
		public String getBrand_initial() {
			return brand_initial;
		}
		public void setBrand_initial(String brand_initial) {
			this.brand_initial = brand_initial;
		}
		public String getBrand_name() {
			return brand_name;
		}
		public void setBrand_name(String brand_name) {
			this.brand_name = brand_name;
		}
		public String getBrand_pic() {
			return brand_pic;
		}
		public void setBrand_pic(String brand_pic) {
			this.brand_pic = brand_pic;
		}
		public int getBrand_apply() {
			return brand_apply;
		}
		public void setBrand_apply(int brand_apply) {
			this.brand_apply = brand_apply;
		}
		public int getBrand_id() {
			return brand_id;
		}
		public void setBrand_id(int brand_id) {
			this.brand_id = brand_id;
		}
		public int getBrand_recommend() {
			return brand_recommend;
		}
		public void setBrand_recommend(int brand_recommend) {
			this.brand_recommend = brand_recommend;
		}
		public int getBrand_sort() {
			return brand_sort;
		}
		public void setBrand_sort(int brand_sort) {
			this.brand_sort = brand_sort;
		}
		public int getClass_id() {
			return class_id;
		}
		public void setClass_id(int class_id) {
			this.class_id = class_id;
		}
		public int getShow_type() {
			return show_type;
		}
		public void setShow_type(int show_type) {
			this.show_type = show_type;
		}
		public int getStore_id() {
			return store_id;
		}
		public void setStore_id(int store_id) {
			this.store_id = store_id;
		}
		private String brand_class;
		private String brand_initial;
		private String brand_name;
		private String brand_pic;
		private int brand_apply;
		private int brand_id;
		private int brand_recommend;
		private int brand_sort;
		private int class_id;
		private int show_type;
		private int store_id;
	}
}
