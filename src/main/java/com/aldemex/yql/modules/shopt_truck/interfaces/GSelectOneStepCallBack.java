/*
 * Callback that hands one selected ProjectListRequestBean list entry to its implementer.
 */
package com.aldemex.yql.modules.shopt_truck.interfaces;

import com.aldemex.yql.modules.shopt_truck.bean.ProjectListRequestBean;

public interface GSelectOneStepCallBack {
  void gOneStep(ProjectListRequestBean.ResultBean.ProjectListBean.ListBean mactListBean);
}
