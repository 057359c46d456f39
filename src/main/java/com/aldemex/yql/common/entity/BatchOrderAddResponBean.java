package com.aldemex.yql.common.entity;

import java.util.List;

/**
 * Reply of cart/batchorderadd ("buy again"): the goods of the chosen orders that were put back
 * into the cart. A code of 1000 means success; otherwise message says why.
 */
public class BatchOrderAddResponBean {

    private int code;
    private String message;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<AgainBuyGoodsBean> goods_list;

        public List<AgainBuyGoodsBean> getGoods_list() {
            return goods_list;
        }
    }
}
