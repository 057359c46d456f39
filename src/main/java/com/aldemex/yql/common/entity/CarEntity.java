/*
 * Holds three independent lists: CarTypes records plus two lists of strings for model years and
 * engine entries. Each list is stored and returned by reference, with no copying or checks.
 * Nothing here filters carProductList by a chosen year or engine, so any such matching happens in
 * the caller.
 */
package com.aldemex.yql.common.entity;

import java.util.List;

public class CarEntity {

	private List<CarTypes> carProductList;
	private List<String> carModelYear;
	private List<String> carModelEngineTree;

	public List<String> getCarModelEngineTree() {
		return carModelEngineTree;
	}

	public void setCarModelEngineTree(List<String> carModelEngineTree) {
		this.carModelEngineTree = carModelEngineTree;
	}

	public List<String> getCarModelYear() {
		return carModelYear;
	}

	public void setCarModelYear(List<String> carModelYear) {
		this.carModelYear = carModelYear;
	}

	public List<CarTypes> getCarProductList() {
		return carProductList;
	}

	public void setCarProductList(List<CarTypes> carProductList) {
		this.carProductList = carProductList;
	}

	/**
	 * A static nested record of one car type whose descriptive fields are all Strings, including
	 * styleYear and engineSize. Matching them against the outer year and engine lists is a string
	 * comparison, e.g. "2015" equals "2015" but not "2015.0".
	 */
	public static class CarTypes {
		/**
		 * id is an int and reads 0 when never set, so an unset id cannot be told apart from an id
		 * of 0 here.
		 */
		private int id;
		private String styleYear;
		private String factoryName;
		private String uqiName;
		private String brandName;
		private String seriesName;
		private String modelName;
		private String engineSize;

		public String getBrandName() {
			return brandName;
		}

		public void setBrandName(String brandName) {
			this.brandName = brandName;
		}

		public String getEngineSize() {
			return engineSize;
		}

		public void setEngineSize(String engineSize) {
			this.engineSize = engineSize;
		}

		public String getFactoryName() {
			return factoryName;
		}

		public void setFactoryName(String factoryName) {
			this.factoryName = factoryName;
		}

		public String getModelName() {
			return modelName;
		}

		public void setModelName(String modelName) {
			this.modelName = modelName;
		}

		public String getSeriesName() {
			return seriesName;
		}

		public void setSeriesName(String seriesName) {
			this.seriesName = seriesName;
		}

		public String getStyleYear() {
			return styleYear;
		}

		public void setStyleYear(String styleYear) {
			this.styleYear = styleYear;
		}

		public String getUqiName() {
			return uqiName;
		}

		public void setUqiName(String uqiName) {
			this.uqiName = uqiName;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

	}
}
