package com.aldemex.yql.common.entity;

import com.aldemex.yql.modules.invoice.bean.InvoiceAddressDetailBean;

import java.io.Serializable;
import java.util.List;

/**
 * Result of invoicenew/invoiceorderlist: the orders an invoice can be claimed for, and the
 * default mail address and invoice title (inv_set_id) for the claim.
 */
public class InvoiceOrderBean {

    private InvoiceAddressDetailBean address_detail;
    private String inv_set_id;
    private String inv_title;
    private List<InvoiceOrderListBean> invoice_order_list;

    public InvoiceAddressDetailBean getAddress_detail() {
        return address_detail;
    }

    public String getInv_set_id() {
        return inv_set_id;
    }

    public String getInv_title() {
        return inv_title;
    }

    public List<InvoiceOrderListBean> getInvoice_order_list() {
        return invoice_order_list;
    }

    /**
     * One order. check marks the orders the user picked and is kept by the app. Serializable
     * because the picked orders are passed to the claim screen.
     */
    public static class InvoiceOrderListBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String order_sn;
        private String order_amount;
        private String invoice_amount;
        private String ctime;
        private boolean check;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getInvoice_amount() {
            return invoice_amount;
        }

        public String getCtime() {
            return ctime;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
