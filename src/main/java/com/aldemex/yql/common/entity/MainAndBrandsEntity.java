/*
 * Holds two brand grids, each a list of lists of BrandListsEntity.Brand with a string list beside
 * it. It also holds a three-level category tree and a further string list, all as plain mutable
 * data. The tree runs from zylist to MainInfo, from each MainInfo to ShopMain, and from each
 * ShopMain to MainEntity, with a category string at every level and sc_id only at the leaf.
 */
package com.aldemex.yql.common.entity;

import java.util.List;

public class MainAndBrandsEntity {
    /**
     * Nested lists: the outer list holds rows, and each row is its own list of Brand. So
     * band_list.get(0).get(2) is the third brand of the first row, and inner lists may differ in
     * length.
     */
    private List<List<BrandListsEntity.Brand>> band_list;
    private List<String> first_key;
    /**
     * Stored as mband_list but exposed as getMbrand_list and setMbrand_list, with an extra r in
     * the accessor names.
     */
    private List<List<BrandListsEntity.Brand>>mband_list;
    private List<String> mfirst_key;
    private List<MainInfo> zylist;
    private List<String> orby_list;

    public List<List<BrandListsEntity.Brand>> getMbrand_list() {
        return mband_list;
    }

    public void setMbrand_list(List<List<BrandListsEntity.Brand>> mband_list) {
        this.mband_list = mband_list;
    }

    public List<String> getMfirst_key() {
        return mfirst_key;
    }

    public void setMfirst_key(List<String> mfirst_key) {
        this.mfirst_key = mfirst_key;
    }

    public List<MainInfo> getZylist() {
        return zylist;
    }

    public void setZylist(List<MainInfo> zylist) {
        this.zylist = zylist;
    }

    public List<List<BrandListsEntity.Brand>> getBand_list() {
        return band_list;
    }

    public void setBand_list(List<List<BrandListsEntity.Brand>> band_list) {
        this.band_list = band_list;
    }

    public List<String> getOrby_list() {
        return orby_list;
    }

    public void setOrby_list(List<String> orby_list) {
        this.orby_list = orby_list;
    }

    public List<String> getFirst_key() {
        return first_key;
    }

    public void setFirst_key(List<String> first_key) {
        this.first_key = first_key;
    }

    /**
     * MainInfo, ShopMain and MainEntity are inner classes, so each must be created from an
     * enclosing MainAndBrandsEntity instance.
     */
    public class MainInfo{
        private String category;
        private List<ShopMain> list;

        public List<ShopMain> getList() {
            return list;
        }

        public void setList(List<ShopMain> list) {
            this.list = list;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }
    }


    public class ShopMain{
        private String category;
        private List<MainEntity>list;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public List<MainEntity> getList() {
            return list;
        }

        public void setList(List<MainEntity> list) {
            this.list = list;
        }
    }
    public class MainEntity{
            private String category;
            private String sc_id;
        public String getCategory() {
            return category;
        }
        public void setCategory(String category) {
            this.category = category;
        }
        public String getSc_id() {
            return sc_id;
        }
        public void setSc_id(String sc_id) {
            this.sc_id = sc_id;
        }
    }
}
