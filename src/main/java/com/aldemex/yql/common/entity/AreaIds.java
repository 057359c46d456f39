package com.aldemex.yql.common.entity;

/**
 * A province, city or district picked in the area dialog: the area id and its name. Built by
 * BaseDialog from the area data, not parsed from JSON.
 */
public class AreaIds {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
