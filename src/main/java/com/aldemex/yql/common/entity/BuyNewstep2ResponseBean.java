package com.aldemex.yql.common.entity;

/**
 * Reply of buy/newstep2: the created order's payment serial and the amount to pay.
 */
public class BuyNewstep2ResponseBean {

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

        private String pay_sn;
        private float pay_amount;

        public String getPay_sn() {
            return pay_sn;
        }

        public float getPay_amount() {
            return pay_amount;
        }
    }
}
