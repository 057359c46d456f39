package com.aldemex.yql.common.entity;

/**
 * One car brand of a letter group (brand_list of uqiautocar/brandlist, band_list of
 * wccc/brandlist). The keys are camelCase as the server sends them.
 */
public class BrandListBean {

    private String brandId;
    private String brandName;
    private String brandPic;

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandPic() {
        return brandPic;
    }
}
