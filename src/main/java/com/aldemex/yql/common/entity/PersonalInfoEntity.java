package com.aldemex.yql.common.entity;

/**
 * The member's own details as member/basic returns them for the personal info screen: the same
 * record as BaseinforEntity.
 */
public class PersonalInfoEntity extends BaseinforEntity {
}
