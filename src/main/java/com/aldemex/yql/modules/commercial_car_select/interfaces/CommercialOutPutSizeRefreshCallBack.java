/*
 * Callback whose single refresh method receives three strings: tempcodefrom, tempcodeto and
 * dispvolume.
 */
package com.aldemex.yql.modules.commercial_car_select.interfaces;

public interface CommercialOutPutSizeRefreshCallBack {
    void refresh(String tempcodefrom,String tempcodeto,String dispvolume);
}
