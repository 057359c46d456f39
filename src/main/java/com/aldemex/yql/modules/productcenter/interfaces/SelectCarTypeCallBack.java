/*
 * Receives the car-type entry that was picked from the car-type response list.
 */
package com.aldemex.yql.modules.productcenter.interfaces;

import com.aldemex.yql.modules.productcenter.bean.WcccCarTypeResponseBean;

public interface SelectCarTypeCallBack {
    void onSelectCarType(WcccCarTypeResponseBean.ResultBean.DataListBean bean);
}
