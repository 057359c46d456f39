/*
 * Callback whose refresh method receives one s_factory_code string.
 */
package com.aldemex.yql.modules.commercial_car_select.interfaces;

public interface CommercialStyleRefreshCallBack {
    void refresh(String s_factory_code);
}
