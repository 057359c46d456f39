/*
 * Holds the text and image fields of an about-page record, each a string with a matching getter
 * and setter. Nothing is validated or converted; values stay null until set.
 */
package com.aldemex.yql.common.entity;

public class AboutUsEntity {
    /**
     * The underscores carry into the accessor names, such as getFunction_int, so bean tools see
     * the property as function_int.
     */
    private String function_int;
    private String image_url;
    private String business;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getFunction_int() {
        return function_int;
    }

    public void setFunction_int(String function_int) {
        this.function_int = function_int;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    /**
     * Declared after the first accessors; Java field order does not affect behaviour, and these
     * follow the same plain get and set pattern.
     */
    private String domain;
    private String service;

    /**
     * The three footer fields are independent strings; no code here joins them or derives one from
     * another.
     */
    private String footer_copyright;
    private String footer_company;
    private String footer_version;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getFooter_copyright() {
        return footer_copyright;
    }

    public void setFooter_copyright(String footer_copyright) {
        this.footer_copyright = footer_copyright;
    }

    public String getFooter_company() {
        return footer_company;
    }

    public void setFooter_company(String footer_company) {
        this.footer_company = footer_company;
    }

    public String getFooter_version() {
        return footer_version;
    }

    public void setFooter_version(String footer_version) {
        this.footer_version = footer_version;
    }
}
