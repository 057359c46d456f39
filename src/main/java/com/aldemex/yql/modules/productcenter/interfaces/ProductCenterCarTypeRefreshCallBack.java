/*
 * Callback interface whose single method takes a car type id to refresh with.
 */
package com.aldemex.yql.modules.productcenter.interfaces;

public interface ProductCenterCarTypeRefreshCallBack {
    void refresh(String carTypeId);
}
