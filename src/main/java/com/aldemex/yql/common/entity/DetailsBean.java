/*
 * Wraps one invoice in a single detail object of plain String fields that have getters only, so
 * the data comes only from the parsed reply.
 */
package com.aldemex.yql.common.entity;

/**
 * Result of invoicenew/invoicedetail: one invoice with its receiver and delivery.
 */
public class DetailsBean {

    /**
     * Null when the reply has no detail key, so callers must check it before reading any field.
     */
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {

        private String inv_sn;
        private String inv_title;
        /**
         * The amount stays as the text sent, so converting it to a number and handling a malformed
         * value is left to the caller.
         */
        private String inv_amount;
        private String inv_state;
        private String ctime;
        private String receiver_name;
        private String address;
        private String phone;
        private String delivery_name;
        private String delivery_sn;

        public String getInv_sn() {
            return inv_sn;
        }

        public String getInv_title() {
            return inv_title;
        }

        public String getInv_amount() {
            return inv_amount;
        }

        public String getInv_state() {
            return inv_state;
        }

        public String getCtime() {
            return ctime;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getDelivery_name() {
            return delivery_name;
        }

        public String getDelivery_sn() {
            return delivery_sn;
        }
    }
}
