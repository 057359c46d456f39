/*
 * Receives one innermost list entry, nested inside the manufacturer response's data and project
 * lists.
 */
package com.aldemex.yql.modules.productcenter.interfaces;

import com.aldemex.yql.modules.productcenter.bean.WcccCommonmanuFacturerResponseBean;

public interface SelectCommonmanuFacturerCallBack {
    void onSelectCommonmanuFacturer(WcccCommonmanuFacturerResponseBean.ResultBean.DataListBean.ProjectListBean.ListBean listBean);
}
