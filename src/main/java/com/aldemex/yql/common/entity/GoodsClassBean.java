package com.aldemex.yql.common.entity;

/**
 * A goods class of goods/goodsclass. selected marks the class the user picked and is kept by the
 * app.
 */
public class GoodsClassBean {

    private String gc_id;
    private String gc_name;
    private boolean selected;

    public String getGc_id() {
        return gc_id;
    }

    public String getGc_name() {
        return gc_name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
