package com.aldemex.yql.common.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 零件列表实体
 * */
@Entity
public class CarPartInfoListJsonStr {
    @Id
    private Long id ;
    private String infoJsonStr;
    @Generated(hash = 1775083256)
    public CarPartInfoListJsonStr(Long id, String infoJsonStr) {
        this.id = id;
        this.infoJsonStr = infoJsonStr;
    }
    @Generated(hash = 2015060673)
    public CarPartInfoListJsonStr() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getInfoJsonStr() {
        return this.infoJsonStr;
    }
    public void setInfoJsonStr(String infoJsonStr) {
        this.infoJsonStr = infoJsonStr;
    }

}
