/*
 * Callback interface that reports the list position that was tapped.
 */
package com.aldemex.yql.modules.invoice.interfaces;

/**
 * 修改发票抬头的接口
 */
public interface InvoiceOnClickListener {
    public void OnClick(int position);
}
