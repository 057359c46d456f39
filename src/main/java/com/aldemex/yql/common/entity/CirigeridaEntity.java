package com.aldemex.yql.common.entity;

/**
 * The next-day delivery option (cirigerida) of a store's shipping info. A null tag means the
 * option is not offered; ctime is empty when no delivery time is set.
 */
public class CirigeridaEntity {

    private String tag;
    private String title;
    private String type;
    private String provider;
    private String timeNode;
    private String dateTime;
    private String ctime;

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getProvider() {
        return provider;
    }

    public String getTimeNode() {
        return timeNode;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getCtime() {
        return ctime;
    }
}
