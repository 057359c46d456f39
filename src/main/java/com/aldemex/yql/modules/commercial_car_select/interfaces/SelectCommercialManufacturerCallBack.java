/*
 * Implemented by ManufacturerListFragment's host activity, which receives the factory bean behind
 * the tapped child row.
 */
package com.aldemex.yql.modules.commercial_car_select.interfaces;

import com.aldemex.yql.modules.commercial_car_select.bean.ConsultListRequestBean;

public interface SelectCommercialManufacturerCallBack {
    void onSelectManufacturer(ConsultListRequestBean.ResultBean.ContractorListBean.ListBean listBean);
}
