package com.aldemex.yql.common.entity;

/**
 * One banner of the result list of special/bannerlist and special/storebannerlist. The code only
 * hands the parsed list on and reads no field of it.
 */
public class APPEntity {
}
