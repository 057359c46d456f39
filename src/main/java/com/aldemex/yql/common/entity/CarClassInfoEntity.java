package com.aldemex.yql.common.entity;

/**
 * One entry of a help-buy enquiry's car_class_info (a JSON array kept as a string): the body
 * class name and the part (value).
 */
public class CarClassInfoEntity {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
