/*
 * A plain holder of a district's id and name, with setters and getters that store and return them
 * unchanged.
 */
package com.aldemex.yql.other.area.dialog.bean;

/**
 * 区实体类: one district of a city, its area id and name.
 */
public class DistrictBean {
    private String area_id;
    private String name;

    /**
     * With this constructor both fields stay null until the setters run.
     */
    public DistrictBean() {
    }

    public DistrictBean(String area_id, String name) {
        this.area_id = area_id;
        this.name = name;
    }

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
}
