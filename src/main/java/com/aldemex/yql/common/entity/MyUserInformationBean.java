package com.aldemex.yql.common.entity;

import com.aldemex.yql.modules.adress.bean.AdressBean;

import java.util.List;

/**
 * The member/basic reply as read by the address screens: the member record of BaseinforEntity
 * plus the member's receiving addresses.
 */
public class MyUserInformationBean extends BaseinforEntity {

    private List<AdressBean> address_list;

    public List<AdressBean> getAddress_list() {
        return address_list;
    }
}
