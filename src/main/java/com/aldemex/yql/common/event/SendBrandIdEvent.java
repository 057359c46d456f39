/*
 * Holds a single brand id string, given at construction and readable or replaceable afterwards.
 */
package com.aldemex.yql.common.event;

/**
 * 传brandID
 */

public class SendBrandIdEvent {

    private String brandid;

    public SendBrandIdEvent(String brandid) {
        this.brandid = brandid;
    }

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }
}
