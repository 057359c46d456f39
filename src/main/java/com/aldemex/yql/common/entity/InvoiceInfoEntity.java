package com.aldemex.yql.common.entity;

/**
 * The invoice of an order (OrdersEntity2.invoice). No code reads a field of it.
 */
public class InvoiceInfoEntity {
}
