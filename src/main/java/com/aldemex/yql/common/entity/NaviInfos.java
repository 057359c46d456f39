package com.aldemex.yql.common.entity;

import java.util.List;

/**
 * A section of the navigation page, built by the app: its title, its row type (0 big classes,
 * 1 hot classes, 2 car models and brands) and its entries.
 */
public class NaviInfos {

    private int type;
    private String name;
    private List<NaviEntity> lstEntity;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<NaviEntity> getLstEntity() {
        return lstEntity;
    }

    public void setLstEntity(List<NaviEntity> lstEntity) {
        this.lstEntity = lstEntity;
    }
}
