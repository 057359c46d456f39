/*
 * Pairs a member_points string with a list of MyCreditExchHisEntityInfo records; both are null
 * until set.
 */
package com.aldemex.yql.common.entity;

import java.util.List;

public class MyCreditExchHisEntity {
    private String member_points;

    public String getMember_points() {
        return member_points;
    }

    public void setMember_points(String member_points) {
        this.member_points = member_points;
    }

    public List<MyCreditExchHisEntityInfo> getData() {
        return data;
    }

    public void setData(List<MyCreditExchHisEntityInfo> data) {
        this.data = data;
    }

    private List<MyCreditExchHisEntityInfo> data;

}
