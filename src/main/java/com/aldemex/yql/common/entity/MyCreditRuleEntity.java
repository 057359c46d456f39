/*
 * Carries a rule's id, title and content as strings; only getters exist, so nothing here changes
 * them.
 */
package com.aldemex.yql.common.entity;

/**
 * A points rule of points/pointshelp.
 */
public class MyCreditRuleEntity {

    private String id;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
