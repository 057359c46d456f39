package com.aldemex.yql.common.entity;

import java.util.List;

/**
 * What the store page shows, put together by the screen: the store (header row) and its goods
 * (the rows after it).
 */
public class ShopDetailEntitys {

    private ShopDetailEntity2 shopEntity;
    private List<SalesEntity> list;

    public ShopDetailEntity2 getShopEntity() {
        return shopEntity;
    }

    public void setShopEntity(ShopDetailEntity2 shopEntity) {
        this.shopEntity = shopEntity;
    }

    public List<SalesEntity> getList() {
        return list;
    }

    public void setList(List<SalesEntity> list) {
        this.list = list;
    }
}
