package com.aldemex.yql.common.entity;

/**
 * Reply of cart/add: on success result.goodscnt is the number of goods now in the cart.
 */
public class CarAddResponBean {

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

        private int goodscnt;

        public int getGoodscnt() {
            return goodscnt;
        }
    }
}
