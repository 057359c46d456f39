/*
 * Carries a chosen BrandListBean together with its int position from whoever posts the event to
 * its receivers. Both values come in through the constructor and can be replaced with the setters,
 * and toString prints both.
 */
package com.aldemex.yql.common.event;

import com.aldemex.yql.common.entity.BrandListBean;

/**
 * 选择品牌后的 返回结果
 */

public class SelectedBrandEvent {
    private BrandListBean brandListBean;

    private int position;

    public SelectedBrandEvent(BrandListBean brandListBean, int position) {
        this.brandListBean = brandListBean;
        this.position = position;
    }

    public BrandListBean getBrandListBean() {
        return brandListBean;
    }

    public void setBrandListBean(BrandListBean brandListBean) {
        this.brandListBean = brandListBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "SelectedBrandEvent{" +
                "brandListBean=" + brandListBean +
                ", position=" + position +
                '}';
    }
}
