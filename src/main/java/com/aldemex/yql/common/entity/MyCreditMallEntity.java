package com.aldemex.yql.common.entity;

/**
 * A goods of the points mall (points/getpointsgoodslist): its id, name, points price and image.
 */
public class MyCreditMallEntity {

    private String pgoods_id;
    private String pgoods_name;
    private String pgoods_points;
    private String pgoods_image_path;

    public String getPgoods_id() {
        return pgoods_id;
    }

    public String getPgoods_name() {
        return pgoods_name;
    }

    public String getPgoods_points() {
        return pgoods_points;
    }

    public String getPgoods_image_path() {
        return pgoods_image_path;
    }
}
