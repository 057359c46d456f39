package com.aldemex.yql.common.entity;

/**
 * The brand picked in the store list's brand and car-model filters, passed from the brand grid
 * to the list.
 */
public class StoreEntity {

    private int brandId;
    private String brandName;

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
