/*
 * Callback that receives one chosen ConsultSeriesListRequestBean data-list entry from the
 * commercial_car_select module.
 */
package com.aldemex.yql.modules.shopt_truck.interfaces;

import com.aldemex.yql.modules.commercial_car_select.bean.ConsultSeriesListRequestBean;

public interface SelectCommercailStyleCallBack {
  void onSelectCommercailStyle(ConsultSeriesListRequestBean.ResultBean.DataListBean dataListBean);
}
