/*
 * The result object holds only the class list, so reading a class needs two null checks: first
 * result, then list.
 */
package com.aldemex.yql.common.entity;

import java.util.List;

/**
 * Reply of goods/goodsclass: the goods classes in result.list.
 */
public class GoodsClassRequestBean {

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

        /**
         * Null when the reply omits list, and empty when there are no classes.
         */
        private List<GoodsClassBean> list;

        public List<GoodsClassBean> getList() {
            return list;
        }
    }
}
