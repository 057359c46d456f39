/*
 * Wraps a list of year-style strings; the setter stores the given list reference unchanged.
 */
package com.aldemex.yql.common.entity;

import java.util.List;

public class YearStyleListResponseBean {
	private List<String> yearStyleList;

	public List<String> getYearStyleList() {
		return yearStyleList;
	}

	public void setYearStyleList(List<String> yearStyleList) {
		this.yearStyleList = yearStyleList;
	}
}
