package com.aldemex.yql.common.entity;

import com.aldemex.yql.modules.adress.bean.AdressBean;

/**
 * Result of member/addressdetail: one delivery address, the same record as an entry of the
 * member's address list.
 */
public class UserAddressDetailBean extends AdressBean {
}
