package com.aldemex.yql.modules.invoice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Result of invoicenew/mailaddresssetlist: the member's saved invoice titles.
 */
public class InvoiceBean {

    private List<InvoiceDetailBean> invoice_set_list;

    public List<InvoiceDetailBean> getInvoice_set_list() {
        return invoice_set_list;
    }

    /**
     * One saved invoice title. inv_state "1" is an ordinary VAT invoice (title and tax number
     * only); any other state is a special VAT invoice that also carries the registered address,
     * phone and bank account. Serializable because it is passed to the edit and confirm screens.
     */
    public static class InvoiceDetailBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String id;
        private String inv_state;
        private String inv_title;
        private String tax_registration_certificate;
        private String register_address;
        private String register_phone;
        private String bank_name;
        private String bank_code;

        public String getId() {
            return id;
        }

        public String getInv_state() {
            return inv_state;
        }

        public String getInv_title() {
            return inv_title;
        }

        public String getTax_registration_certificate() {
            return tax_registration_certificate;
        }

        public String getRegister_address() {
            return register_address;
        }

        public String getRegister_phone() {
            return register_phone;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_code() {
            return bank_code;
        }
    }
}
