/*
 * Callback that hands one selected ProjectSeriesListCallBen data-list entry to its implementer.
 */
package com.aldemex.yql.modules.shopt_truck.interfaces;

import com.aldemex.yql.modules.shopt_truck.bean.ProjectSeriesListCallBen;

public interface GSelectThreeStepCallBack {
  void gSThreeStep(ProjectSeriesListCallBen.ResultBean.DataListBean dataListBean);
}
