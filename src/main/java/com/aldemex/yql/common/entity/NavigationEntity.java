/*
 * Holds four separate lists of NaviEntity, each with its own getter and setter. Every list is null
 * until set and is returned as the same stored reference.
 */
package com.aldemex.yql.common.entity;

import java.util.List;

public class NavigationEntity {
    /**
     * The four lists are independent; nothing here checks for overlap between them or limits their
     * size.
     */
    private List<NaviEntity> hot_carmode;
    private List<NaviEntity> hot_band;
    private List<NaviEntity> big_class;
    private List<NaviEntity> hot_class;

    public List<NaviEntity> getBig_class() {
        return big_class;
    }

    public void setBig_class(List<NaviEntity> big_class) {
        this.big_class = big_class;
    }

    public List<NaviEntity> getHot_band() {
        return hot_band;
    }

    public void setHot_band(List<NaviEntity> hot_band) {
        this.hot_band = hot_band;
    }

    public List<NaviEntity> getHot_carmode() {
        return hot_carmode;
    }

    public void setHot_carmode(List<NaviEntity> hot_carmode) {
        this.hot_carmode = hot_carmode;
    }

    public List<NaviEntity> getHot_class() {
        return hot_class;
    }

    public void setHot_class(List<NaviEntity> hot_class) {
        this.hot_class = hot_class;
    }
}
