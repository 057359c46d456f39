package com.aldemex.yql.common.entity;

import java.util.List;

/**
 * A group of the city picker (name) with its cities, filled by hand from the city list reply.
 */
public class CitysEntity {

    private String name;
    private List<CityEntity> citys_list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityEntity> getCitys_list() {
        return citys_list;
    }

    public void setCitys_list(List<CityEntity> citys_list) {
        this.citys_list = citys_list;
    }
}
