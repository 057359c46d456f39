/*
 * Wraps one list of strings, stored and returned by reference without a copy, and null until set.
 */
package com.aldemex.yql.common.entity;

import java.util.List;

public class OutQualityBean {

    private List<String> outPutSizeList;

    public List<String> getOutPutSizeList() {
        return outPutSizeList;
    }

    public void setOutPutSizeList(List<String> outPutSizeList) {
        this.outPutSizeList = outPutSizeList;
    }
}
