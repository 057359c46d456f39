package com.aldemex.yql.common.entity;

/**
 * A points-mall goods of points/getpointsgoodsinfo: the goods of MyCreditMallEntity plus its
 * description and its HTML body.
 */
public class MyCreditMallDetailEntity extends MyCreditMallEntity {

    private String pgoods_description;
    private String pgoods_body;

    public String getPgoods_description() {
        return pgoods_description;
    }

    public String getPgoods_body() {
        return pgoods_body;
    }
}
