/*
 * Callback that hands one selected MachineBigClassCallBen data-list entry to its implementer.
 */
package com.aldemex.yql.modules.shopt_truck.interfaces;

import com.aldemex.yql.modules.shopt_truck.bean.MachineBigClassCallBen;

public interface GSelectSecondStepCallBack {
  void gSencondStep(MachineBigClassCallBen.ResultBean.DataListBean listDataBean);
}
