package com.aldemex.yql.common.entity;

/**
 * A picture slot of the registration form: its number (the key of the uploaded picture in
 * CommDatas.picsRegister) and its label.
 */
public class MyPicEntity {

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
