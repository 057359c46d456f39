/*
 * Wraps a list of navigation entries, each holding an id, a title, an if_click value and an image
 * location, all as strings.
 */
package com.aldemex.yql.common.entity;

import java.util.List;

public class NavigateBean {

    private List<NavigateListBean> navigate_list;

    public List<NavigateListBean> getNavigate_list() {
        return navigate_list;
    }

    public void setNavigate_list(List<NavigateListBean> navigate_list) {
        this.navigate_list = navigate_list;
    }

    /**
     * Declared static, unlike the nested classes in the other entities, so an entry can be built
     * with new NavigateBean.NavigateListBean() without an enclosing NavigateBean.
     */
    public static class NavigateListBean {
        private String id;
        private String title;
        /**
         * if_click is text, not a boolean, and this class does no conversion.
         */
        private String if_click;
        private String img_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIf_click() {
            return if_click;
        }

        public void setIf_click(String if_click) {
            this.if_click = if_click;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }
}
