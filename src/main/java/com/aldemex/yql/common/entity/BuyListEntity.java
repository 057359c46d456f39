package com.aldemex.yql.common.entity;

/**
 * One advance-purchase record of preset/list. The screens that hold these lists read no field of
 * them.
 */
public class BuyListEntity {
}
