package com.aldemex.yql.modules.invoice.bean;

import java.io.Serializable;

/**
 * Result of invoicenew/mailaddressdetail: the member's invoice mail address and the invoice
 * title in use. Serializable because the edit screen receives it in its intent.
 */
public class InvoAdressBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private AddressDetailBean address_detail;
    private InvoiceDetailBean invoice_detail;

    public AddressDetailBean getAddress_detail() {
        return address_detail;
    }

    public InvoiceDetailBean getInvoice_detail() {
        return invoice_detail;
    }

    /**
     * Where invoices are mailed: receiver, phone, region ids and text, street address.
     */
    public static class AddressDetailBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String receiver_name;
        private String phone;
        private String receiver_province_id;
        private String receiver_city_id;
        private String receiver_area_id;
        private String area_info;
        private String address;

        public String getReceiver_name() {
            return receiver_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getReceiver_province_id() {
            return receiver_province_id;
        }

        public String getReceiver_city_id() {
            return receiver_city_id;
        }

        public String getReceiver_area_id() {
            return receiver_area_id;
        }

        public String getArea_info() {
            return area_info;
        }

        public String getAddress() {
            return address;
        }
    }

    public static class InvoiceDetailBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String inv_title;

        public String getInv_title() {
            return inv_title;
        }
    }
}
