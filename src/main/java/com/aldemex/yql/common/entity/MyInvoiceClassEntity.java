package com.aldemex.yql.common.entity;

import java.util.List;

/**
 * The member's saved invoices and the invoice contents (invclass_list) one can pick from.
 */
public class MyInvoiceClassEntity {

    private String[] invclass_list;
    private List<MyInvoiceList> invoice_list;

    public String[] getInvclass_list() {
        return invclass_list;
    }

    public List<MyInvoiceList> getInvoice_list() {
        return invoice_list;
    }

    /**
     * A saved invoice: its id, title and content.
     */
    public static class MyInvoiceList {

        private String inv_id;
        private String inv_title;
        private String inv_content;

        public String getInv_id() {
            return inv_id;
        }

        public String getInv_title() {
            return inv_title;
        }

        public String getInv_content() {
            return inv_content;
        }
    }
}
