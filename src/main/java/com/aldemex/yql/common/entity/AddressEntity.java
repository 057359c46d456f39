package com.aldemex.yql.common.entity;

/**
 * The member/basic reply as read by the profile, address and help-buy screens. It is the same
 * member record as BaseinforEntity, so every field and the nested address_info
 * (AddressInfoEntity) come from there.
 */
public class AddressEntity extends BaseinforEntity {
}
