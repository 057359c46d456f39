package com.aldemex.yql.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An enquiry or quotation as a chat card carries it, for the screen that shows it: the parts
 * asked for or quoted, the pictures, the car model and the VIN. Serializable because it is
 * passed in an intent.
 */
public class ShowReportForMessageEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<GoodItemlEntity> goodItemTempList;
    private List<String> pictures;
    private String carInfo;
    private String vinCode;

    public List<GoodItemlEntity> getGoodItemTempList() {
        return goodItemTempList;
    }

    public void setGoodItemTempList(List<GoodItemlEntity> goodItemTempList) {
        this.goodItemTempList = goodItemTempList;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public String getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(String carInfo) {
        this.carInfo = carInfo;
    }

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }
}
