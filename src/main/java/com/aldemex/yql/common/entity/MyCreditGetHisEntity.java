package com.aldemex.yql.common.entity;

import java.util.List;

/**
 * Result of points/getpointslist: the member's point balance and one page of the points log.
 */
public class MyCreditGetHisEntity {

    private String member_points;
    private List<MyCreditGetHisEntityInfo> data;

    public String getMember_points() {
        return member_points;
    }

    public List<MyCreditGetHisEntityInfo> getData() {
        return data;
    }

    /**
     * One points log entry: what it was for, the points (negative when spent) and the date.
     */
    public static class MyCreditGetHisEntityInfo {

        private String pl_desc;
        private String pl_points;
        private String pl_adddate;

        public String getPl_desc() {
            return pl_desc;
        }

        public String getPl_points() {
            return pl_points;
        }

        public String getPl_adddate() {
            return pl_adddate;
        }
    }
}
