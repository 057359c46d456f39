package com.aldemex.yql.common.entity;

/**
 * The common part of an order (extend_order_common): the receiver and where the goods go, the
 * buyer's message and the store coupon applied.
 */
public class OrderCommonEntity {

    private String store_id;
    private String order_message;
    private String reciver_name;
    private ReciverInfo reciver_info;
    private String coupon_code;
    private String coupon_price;

    public String getStore_id() {
        return store_id;
    }

    public String getOrder_message() {
        return order_message;
    }

    public String getReciver_name() {
        return reciver_name;
    }

    public ReciverInfo getReciver_info() {
        return reciver_info;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    /**
     * Where the order is delivered: the address and the receiver's mobile and landline numbers.
     */
    public static class ReciverInfo {

        private String address;
        private String mob_phone;
        private String tel_phone;

        public String getAddress() {
            return address;
        }

        public String getMob_phone() {
            return mob_phone;
        }

        public String getTel_phone() {
            return tel_phone;
        }
    }
}
