package com.aldemex.yql.common.entity;

/**
 * A store the member can claim invoices from (newstore/storelist with invoicenew=1): a store of
 * the store list, plus whether the row is ticked on the selection screen (kept by the app).
 */
public class StoreListBean extends ShopEntity2 {

    private static final long serialVersionUID = 1L;

    private boolean ischecked;

    public boolean ischecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
