package com.aldemex.yql.common.event;

/**
 * 选择车系后 加载车型: tells the model (and year) lists which series and brand to load.
 */
public class SelectedMoudleEvent {

    private String seriesId;
    private String brandId;
    /**
     * Whether the car-style picker was opened for a result; carried along, not read by the
     * current subscribers.
     */
    private boolean isForResult;

    public SelectedMoudleEvent(String seriesId, String brandId) {
        this.seriesId = seriesId;
        this.brandId = brandId;
    }

    public SelectedMoudleEvent(String seriesId, String brandId, boolean isForResult) {
        this.seriesId = seriesId;
        this.brandId = brandId;
        this.isForResult = isForResult;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getBrandId() {
        return brandId;
    }
}
