/*
 * Holds two payment amounts as doubles, a pay_sn string and an optional nested YouXiangDaiBean
 * that carries its own enable flag, url, message and pay_sn. The outer pay_sn is public and also
 * has accessors. The nested pay_sn is a separate field, and nothing keeps the two in sync.
 */
package com.aldemex.yql.common.entity;

public class BuyEntity3 {

    /**
     * The amounts read 0.0 when unset, and as doubles they carry binary rounding: a sum such as
     * 0.1 + 0.2 evaluates to 0.30000000000000004.
     */
    private double total_order_pay_amount;
    public String pay_sn;
    private double order_amount;
    /**
     * youxiangdai is null until setYouxiangdai is called, so callers must check it before calling
     * getEnable() or the other getters.
     */
    private YouXiangDaiBean youxiangdai;

    public YouXiangDaiBean getYouxiangdai() {
        return youxiangdai;
    }

    public void setYouxiangdai(YouXiangDaiBean youxiangdai) {
        this.youxiangdai = youxiangdai;
    }

    public static class YouXiangDaiBean {
        /**
         * enable is an int that reads 0 when unset, and this class does not define which values
         * mean enabled.
         */
        int enable;

        String url;
        String message;
        String pay_sn;

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getPay_sn() {
            return pay_sn;
        }

        public void setPay_sn(String pay_sn) {
            this.pay_sn = pay_sn;
        }

    }

    public String getPay_sn() {
        return pay_sn;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    public double getTotal_order_pay_amount() {
        return total_order_pay_amount;
    }

    public void setTotal_order_pay_amount(double total_order_pay_amount) {
        this.total_order_pay_amount = total_order_pay_amount;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(double order_amount) {
        this.order_amount = order_amount;
    }
}
