package com.aldemex.yql.common.entity;

/**
 * One keyword of the member's search history (search/list_record, newstore/list_record).
 */
public class SearchHistoryEntity {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
