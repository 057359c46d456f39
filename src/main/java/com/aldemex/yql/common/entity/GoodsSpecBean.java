/*
 * Holds one specification entry as five Strings with plain getters and setters. Each accessor
 * reads or writes only its own field and nothing is validated, so an unset entry reads as null
 * throughout.
 */
package com.aldemex.yql.common.entity;

/**
 * speciId(规格id),speciName(规格名称)，specVal(规格值),specUnitVal(规格计量单位Id),specUnitName(规格计量单位名称)
 */

public class GoodsSpecBean {
    private String speciId;
    private String speciName;
    private String specVal;
    /**
     * Per the class comment, specUnitVal holds the unit id and specUnitName the unit's name. The
     * two are set independently, so nothing keeps them consistent.
     */
    private String specUnitVal;
    private String specUnitName;

    public String getSpeciId() {
        return speciId;
    }

    public void setSpeciId(String speciId) {
        this.speciId = speciId;
    }

    public String getSpeciName() {
        return speciName;
    }

    public void setSpeciName(String speciName) {
        this.speciName = speciName;
    }

    public String getSpecVal() {
        return specVal;
    }

    public void setSpecVal(String specVal) {
        this.specVal = specVal;
    }

    public String getSpecUnitVal() {
        return specUnitVal;
    }

    public void setSpecUnitVal(String specUnitVal) {
        this.specUnitVal = specUnitVal;
    }

    public String getSpecUnitName() {
        return specUnitName;
    }

    public void setSpecUnitName(String specUnitName) {
        this.specUnitName = specUnitName;
    }
}
