/*
 * Unlike the other replies here, result is a plain list of goods rather than an object, so a page
 * is read straight from getResult. Every goods field is kept as a String.
 */
package com.aldemex.yql.common.entity;

import java.util.List;

/**
 * Reply of goods/goodslist (Retrofit): one page of goods.
 */
public class GoodsRequestBean {

    private int code;
    private String message;
    /**
     * Null when the reply has no result key. An empty list is a page with no goods.
     */
    private List<GoodsBean> result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<GoodsBean> getResult() {
        return result;
    }

    public static class GoodsBean {

        private String goods_id;
        private String goods_name;
        private String goods_price;
        private String goods_salenum;
        /**
         * The image name and its full URL are each read from the reply on their own, and neither
         * is derived from the other here.
         */
        private String goods_image;
        private String goods_image_url;
        private String t_show_data;
        /**
         * "1" for an original-factory part, "2" for an equivalent part.
         */
        private String parts_grade_code;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_salenum() {
            return goods_salenum;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_image_url() {
            return goods_image_url;
        }

        public String getT_show_data() {
            return t_show_data;
        }

        public String getParts_grade_code() {
            return parts_grade_code;
        }
    }
}
