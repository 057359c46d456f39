package com.aldemex.yql.common.entity;

/**
 * A goods class, car model or brand of the navigation page: its class id, name and picture.
 */
public class NaviEntity {

    private String gc_id;
    private String gc_name;
    private String gc_pic;

    public String getGc_id() {
        return gc_id;
    }

    public String getGc_name() {
        return gc_name;
    }

    public String getGc_pic() {
        return gc_pic;
    }
}
