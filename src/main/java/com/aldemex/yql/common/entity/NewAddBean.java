package com.aldemex.yql.common.entity;

/**
 * Result of member/addressadd: the id of the address just saved.
 */
public class NewAddBean {

    private String address_id;

    public String getAddress_id() {
        return address_id;
    }
}
