/*
 * Callback that passes the order number of a return request to cancel.
 */
package com.aldemex.yql.modules.returngoods.interfaces;

/**
 * 撤销申请退货
 */
public interface MineReturnOrderAdapterCallBack {
    void cancelReturnOrderCallBack(String orderNo);
}
