/*
 * Callback that hands its implementer one DataListBean taken from a ConsultSeriesListRequestBean
 * result.
 */
package com.aldemex.yql.modules.commercial_car_select.interfaces;

import com.aldemex.yql.modules.commercial_car_select.bean.ConsultSeriesListRequestBean;

public interface SelectCommercailStyleCallBack {
    void onSelectCommercailStyle(ConsultSeriesListRequestBean.ResultBean.DataListBean dataListBean);
}
