package com.aldemex.yql.common.entity;

import java.util.List;

/**
 * One payment method the stores of an order accept (store/paymentlistv2): its code, its name
 * and its icon URLs (the first is shown).
 */
public class PayTypeEntity {

    private String payment_code;
    private String payment_name;
    private List<String> payment_image;

    public String getPayment_code() {
        return payment_code;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public List<String> getPayment_image() {
        return payment_image;
    }
}
