/*
 * Callback interface whose single method takes both a car type id and a manufacturer id.
 */
package com.aldemex.yql.modules.productcenter.interfaces;

public interface ProductCenterCommonmanuFacturerRefreshCallBack {
    void refresh(String carTypeId, String commonmanuFacturerId);
}
