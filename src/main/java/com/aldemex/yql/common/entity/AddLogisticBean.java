package com.aldemex.yql.common.entity;

/**
 * Whole reply of refund/addlogistic. Only the code is read; 1000 means the logistics record was
 * added.
 */
public class AddLogisticBean {

    private int code;

    public int getCode() {
        return code;
    }
}
