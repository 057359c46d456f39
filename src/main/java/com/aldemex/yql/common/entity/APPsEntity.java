package com.aldemex.yql.common.entity;

/**
 * One entry of result.app_list from application/applist. The code only hands the parsed list on
 * and reads no field of it.
 */
public class APPsEntity {
}
