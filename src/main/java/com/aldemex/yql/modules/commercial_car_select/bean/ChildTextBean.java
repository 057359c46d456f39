package com.aldemex.yql.modules.commercial_car_select.bean;

/**
 * One row of the shared picker lists (manufacturer, project, part name, style): the text shown
 * and, where the list has pictures, the icon URL. Built by the app from the server's beans.
 */
public class ChildTextBean {

    private String name;
    private String iconUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
