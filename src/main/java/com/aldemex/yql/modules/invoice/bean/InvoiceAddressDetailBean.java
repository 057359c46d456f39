package com.aldemex.yql.modules.invoice.bean;

/**
 * The default mail address for invoices, as invoicenew/invoiceorderlist sends it with the
 * orders (address_detail).
 */
public class InvoiceAddressDetailBean {

    private String address_id;
    private String true_name;
    private String address_detail;
    private String tel_phone;

    public String getAddress_id() {
        return address_id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public String getTel_phone() {
        return tel_phone;
    }
}
