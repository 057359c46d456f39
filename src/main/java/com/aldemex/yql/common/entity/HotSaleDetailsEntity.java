package com.aldemex.yql.common.entity;

import java.util.List;

/**
 * Result of special/specialdetail: the special's title, its detail picture and its goods.
 */
public class HotSaleDetailsEntity {

    private String title;
    private String pic_detail;
    private List<SalesEntity> goods_list;

    public String getTitle() {
        return title;
    }

    public String getPic_detail() {
        return pic_detail;
    }

    public List<SalesEntity> getGoods_list() {
        return goods_list;
    }
}
