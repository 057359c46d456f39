package com.aldemex.yql.common.event;

/**
 * 选择车系后的 返回结果: the picked series (id and name) and the brand it belongs to.
 */
public class SelectedSeriesEvent {

    private String seriesId;
    private String seriesName;
    private String brandId;

    public SelectedSeriesEvent(String seriesId, String seriesName, String brandId) {
        this.seriesId = seriesId;
        this.seriesName = seriesName;
        this.brandId = brandId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getBrandId() {
        return brandId;
    }
}
