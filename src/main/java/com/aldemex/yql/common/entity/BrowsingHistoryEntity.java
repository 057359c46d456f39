package com.aldemex.yql.common.entity;

/**
 * One viewed goods of flowstat/list_records, shown as a row of the browsing history.
 */
public class BrowsingHistoryEntity {

    private String goods_id;
    private String goods_name;
    private String goods_price;
    private String goods_image_url;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }
}
