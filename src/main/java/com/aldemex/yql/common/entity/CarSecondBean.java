package com.aldemex.yql.common.entity;

/**
 * A car series of the chosen brand, with its picture.
 */
public class CarSecondBean {

    private String id;
    private String name;
    private String series_pic;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSeries_pic() {
        return series_pic;
    }
}
