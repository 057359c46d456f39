package com.aldemex.yql.common.entity;

/**
 * Result of special/specialdetail. The code only hands the parsed object on and reads no field of
 * it.
 */
public class HotSaleDetailsEntity {
}
