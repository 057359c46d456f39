/*
 * Callback whose refresh method receives a year string and an s_temp_code string.
 */
package com.aldemex.yql.modules.commercial_car_select.interfaces;

public interface CommercialSeriesRefreshCallBack {
    void refresh(String year,String s_temp_code);
}
