package com.aldemex.yql.common.entity;

import java.util.List;

/**
 * Result of application/startlist: the start-up pictures shown on the splash screen.
 */
public class SplashEntity {

    private List<StartListBean> start_list;

    public List<StartListBean> getStart_list() {
        return start_list;
    }

    public static class StartListBean {

        private String pic;

        public String getPic() {
            return pic;
        }
    }
}
