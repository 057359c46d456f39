/*
 * Holds first_key strings and a list of BrandListBean lists. The getters and setters store and
 * return the same list references without copying them.
 */
package com.aldemex.yql.common.entity;

import java.util.List;

public class CarTypeListsFirstEntity {

    private List<String> first_key;
    private List<List<BrandListBean>> brand_list;

    public List<String> getFirst_key() {
        return first_key;
    }

    public void setFirst_key(List<String> first_key) {
        this.first_key = first_key;
    }

    public List<List<BrandListBean>> getBrand_list() {
        return brand_list;
    }

    public void setBrand_list(List<List<BrandListBean>> brand_list) {
        this.brand_list = brand_list;
    }

}
