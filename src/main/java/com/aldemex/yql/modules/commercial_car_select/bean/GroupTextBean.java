package com.aldemex.yql.modules.commercial_car_select.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of the shared expandable picker lists: its header (usually a first letter) and its
 * rows. The row list starts empty and callers add to the list they get from the getter.
 */
public class GroupTextBean {

    private String name;
    private List<ChildTextBean> childTextBeanList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildTextBean> getChildTextBeanList() {
        return childTextBeanList;
    }
}
