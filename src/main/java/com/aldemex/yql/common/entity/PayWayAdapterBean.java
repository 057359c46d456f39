package com.aldemex.yql.common.entity;

/**
 * One payment method row of the order confirmation: name, icon and code of the method, and
 * whether it is the chosen one. Built from a payment_list entry of buy/newstep1; the server's
 * default method (is_default "1") starts selected.
 */
public class PayWayAdapterBean {

    private String payment_code;
    private String payment_name;
    private String payment_image;
    private boolean select;

    public PayWayAdapterBean() {
    }

    public PayWayAdapterBean(BuyNewstep1ResponseBean.ResultBean.PaymentListBean bean) {
        this.payment_code = bean.getPayment_code();
        this.payment_name = bean.getPayment_name();
        this.payment_image = bean.getPayment_image();
        this.select = "1".equals(bean.getIs_default());
    }

    public String getPayment_code() {
        return payment_code;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public String getPayment_image() {
        return payment_image;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
