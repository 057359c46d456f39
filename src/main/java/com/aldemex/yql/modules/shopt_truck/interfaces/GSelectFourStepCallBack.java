/*
 * Callback that hands one selected ModuleListCallBen data-list entry to its implementer.
 */
package com.aldemex.yql.modules.shopt_truck.interfaces;

import com.aldemex.yql.modules.shopt_truck.bean.ModuleListCallBen;

public interface GSelectFourStepCallBack {
  void gFourStep(ModuleListCallBen.ResultBean.DataListBean templiDa);
}
