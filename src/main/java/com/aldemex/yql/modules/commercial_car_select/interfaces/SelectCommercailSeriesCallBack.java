/*
 * Callback that hands its implementer one DataListBean taken from a ConsultYearListRequestBean
 * result.
 */
package com.aldemex.yql.modules.commercial_car_select.interfaces;

import com.aldemex.yql.modules.commercial_car_select.bean.ConsultYearListRequestBean;

public interface SelectCommercailSeriesCallBack {
    void onSelectSeries(ConsultYearListRequestBean.ResultBean.DataListBean dataListBean);
}
