package com.aldemex.yql.common.entity;

/**
 * One banner of the result list of special/bannerlist and special/storebannerlist: the picture and
 * link of a recommended special, so MallFragment shows the banners with PackageAdapter.
 */
public class APPEntity extends CommonEntity2 {
}
