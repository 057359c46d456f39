package com.aldemex.yql.common.entity;

import java.util.List;

/**
 * Reply of cart/list (Retrofit): one entry per store, each with its cart goods. Only the number
 * of goods is read, for the cart badge.
 */
public class CartListRequestBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private List<Object> goods_list;

        public List<Object> getGoods_list() {
            return goods_list;
        }
    }
}
