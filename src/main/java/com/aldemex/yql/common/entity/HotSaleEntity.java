package com.aldemex.yql.common.entity;

/**
 * A special of special/typespecial. It is the same special record as CommendStoreEntity (id,
 * title, pic_banner, good_ids, link_url_type as an int, link_url_id).
 */
public class HotSaleEntity extends CommendStoreEntity {
}
