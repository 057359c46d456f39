package com.aldemex.yql.common.entity;

import java.util.List;

/**
 * Reply of wccc/brandlist, read whole with Gson: code "1000" on success, and the car brands in
 * letter groups (first_key holds the letters, band_list the brands of each letter, in the same
 * order).
 */
public class UDataBrandListBean {

    private String code;
    private String message;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<String> first_key;
        private List<List<BrandListBean>> band_list;

        public List<String> getFirst_key() {
            return first_key;
        }

        public List<List<BrandListBean>> getBand_list() {
            return band_list;
        }
    }
}
