/*
 * Holds one city parsed from the area JSON: its id, its name and the districts under it.
 * BaseDialog.initProvinceDatas always sets a non-empty district list, and preDatas reads these
 * fields to build the picker tables.
 */
package com.aldemex.yql.other.area.dialog.bean;

import java.util.List;

/**
 * 市实体类
 */
public class CityBean {
    private String area_id;
    private String area_name;
    /**
     * 区列表
     */
    private List<DistrictBean> districtList;
    public CityBean() {
    }

    public CityBean(String area_id, String area_name, List<DistrictBean> districtList) {
        this.area_id = area_id;
        this.area_name = area_name;
        this.districtList = districtList;
    }

    /**
     * The name accessors read and write the area_name field.
     */
    public String getName() {
        return area_name;
    }

    public void setName(String area_name) {
        this.area_name = area_name;
    }

    public List<DistrictBean> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictBean> districtList) {
        this.districtList = districtList;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }
}
