/*
 * Implemented by the host activity; ProductCenterPartNameFragment calls it with the entry behind a
 * tapped row.
 */
package com.aldemex.yql.modules.productcenter.interfaces;

import com.aldemex.yql.modules.productcenter.bean.WcccPartNameResponseBean;

public interface SelectPartNameCallBack {
    void onSelectPartName(WcccPartNameResponseBean.ResultBean.DataListBean bean);
}
