package com.aldemex.yql.modules.adress.bean;

import java.io.Serializable;

/**
 * One delivery address of the member (address_list of member/basic, member/addressdetail):
 * receiver, phone, region ids and text, street address and whether it is the default ("1").
 * Serializable because the address screens pass it to each other in intents.
 */
public class AdressBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String address_id;
    private String true_name;
    private String mob_phone;
    private String province_id;
    private String city_id;
    private String area_id;
    private String area_info;
    private String address;
    private String is_default;

    public String getAddress_id() {
        return address_id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getMob_phone() {
        return mob_phone;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getArea_info() {
        return area_info;
    }

    public String getAddress() {
        return address;
    }

    public String getIs_default() {
        return is_default;
    }
}
