/*
 * Holds two string values, buyer and shipper, each with a get/set pair that stores or returns it
 * as given; both are null until set.
 */
package com.aldemex.yql.common.entity;

/**
 * 快递下单时上门取货和上门送货的标识
 */
public class ServiceEntity {

    private String buyer;
    private String shipper;

    public String getBuyer() {
        return buyer;
    }

    public void setBuyer(String buyer) {
        this.buyer = buyer;
    }

    public String getShipper() {
        return shipper;
    }

    public void setShipper(String shipper) {
        this.shipper = shipper;
    }
}
