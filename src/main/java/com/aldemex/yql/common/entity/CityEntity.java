package com.aldemex.yql.common.entity;

/**
 * A city of the city picker, filled by hand from an entry of citys_list. id stays 0 and name
 * null when the entry has none.
 */
public class CityEntity {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
