/*
 * A coupon record read from the server reply. Every field, including the price and both dates, is
 * kept as the String the server sends, and nothing here parses or checks it.
 */
package com.aldemex.yql.common.entity;

/**
 * A coupon of coupon/getlist, coupon/getlistbycon or coupon/binding.
 */
public class CouponEntity {

    private String code;
    private String kind;
    private String status;
    private String price;
    private String start_time;
    private String expire_time;
    private String summary;

    /**
     * Nothing in the class sets code, so it is null when the reply omits the key.
     */
    public String getCode() {
        return code;
    }

    public String getKind() {
        return kind;
    }

    public String getStatus() {
        return status;
    }

    public String getPrice() {
        return price;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getSummary() {
        return summary;
    }
}
