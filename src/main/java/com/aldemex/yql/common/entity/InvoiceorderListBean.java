package com.aldemex.yql.common.entity;

/**
 * Result of invoicenew/invoiceorderlist as read for an invoice's related orders; the same reply
 * as InvoiceOrderBean, so InvoiceorderListBean.InvoiceOrderListBean is that class's order entry.
 */
public class InvoiceorderListBean extends InvoiceOrderBean {
}
