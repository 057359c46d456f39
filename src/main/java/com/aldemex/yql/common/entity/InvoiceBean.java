/*
 * The outer object only wraps the list; each InvoiceListBean entry holds one invoice's number,
 * title, amount, status and creation time, read through getters, and neither class has setters.
 */
package com.aldemex.yql.common.entity;

import java.util.List;

/**
 * Result of invoicenew/invoicelist: one page of the member's invoices.
 */
public class InvoiceBean {

    private List<InvoiceListBean> invoice_list;

    public List<InvoiceListBean> getInvoice_list() {
        return invoice_list;
    }

    /**
     * Every value, amounts and times included, is kept as the string it arrived as and is not
     * parsed here.
     */
    public static class InvoiceListBean {

        private String inv_sn;
        private String inv_title;
        private String inv_amount;
        private String status;
        private String ctime;

        public String getInv_sn() {
            return inv_sn;
        }

        public String getInv_title() {
            return inv_title;
        }

        public String getInv_amount() {
            return inv_amount;
        }

        public String getStatus() {
            return status;
        }

        public String getCtime() {
            return ctime;
        }
    }
}
