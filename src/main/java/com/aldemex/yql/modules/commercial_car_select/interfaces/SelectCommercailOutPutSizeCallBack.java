/*
 * Callback that hands its implementer one DataListBean taken from a
 * ConsultOutPutSizeListRequestBean result.
 */
package com.aldemex.yql.modules.commercial_car_select.interfaces;

import com.aldemex.yql.modules.commercial_car_select.bean.ConsultOutPutSizeListRequestBean;

public interface SelectCommercailOutPutSizeCallBack {
    void onSelectOutPutSize(ConsultOutPutSizeListRequestBean.ResultBean.DataListBean dataListBean);
}
