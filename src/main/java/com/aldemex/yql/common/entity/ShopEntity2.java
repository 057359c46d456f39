package com.aldemex.yql.common.entity;

/**
 * One store of the store list (newstore/storelist): the same store record as the store detail
 * (ShopDetailEntity2).
 */
public class ShopEntity2 extends ShopDetailEntity2 {

    private static final long serialVersionUID = 1L;
}
