/*
 * A mutable holder of a province's id, its name and the list of its cities.
 */
package com.aldemex.yql.other.area.dialog.bean;

import java.util.List;

/**
 * 省实体类: one province, its area id, name and cities.
 */
public class ProvinceBean {
    private String area_id;
    private String name;
    /**
     * 市列表
     */
    private List<CityBean> cityList;

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, not a copy, or null until setCityList has been called.
     */
    public List<CityBean> getCityList() {
        return cityList;
    }

    /**
     * The list is stored as given, so later changes made by the caller show through getCityList.
     */
    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }
}
