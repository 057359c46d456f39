package com.aldemex.yql.common.entity;

/**
 * Result of system/check_version: the newest app version, what is new in it and where to
 * download it.
 */
public class UpdateEntity {

    private String version_name;
    private String update_content;
    private String update_url;

    public String getVersion() {
        return version_name;
    }

    public String getContent() {
        return update_content;
    }

    public String getUrl() {
        return update_url;
    }
}
