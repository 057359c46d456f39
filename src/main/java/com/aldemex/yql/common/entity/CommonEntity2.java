package com.aldemex.yql.common.entity;

/**
 * A recommended special of special/recommondspecial. link_url_type says what a tap opens: "1" the
 * special (id), "2" a goods (good_ids), "3" a goods search (link_url_id as keyword), "4" a web
 * page (link_url_id as URL).
 */
public class CommonEntity2 {

    private String id;
    private String title;
    private String pic_banner;
    private String good_ids;
    private String link_url_type;
    private String link_url_id;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic_banner() {
        return pic_banner;
    }

    public String getGood_ids() {
        return good_ids;
    }

    public String getLink_url_type() {
        return link_url_type;
    }

    public String getLink_url_id() {
        return link_url_id;
    }
}
