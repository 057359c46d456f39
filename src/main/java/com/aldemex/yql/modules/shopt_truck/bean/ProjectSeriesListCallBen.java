/*
 * Holds the reply of the series-list request: a code, a message and a result listing the series of
 * machinery, each with a name and an id. Getters only; missing values remain null, or 0 for code.
 */
package com.aldemex.yql.modules.shopt_truck.bean;

import java.util.List;

/**
 * Reply of wccc/projectserieslist: the machinery series of a big class.
 */
public class ProjectSeriesListCallBen {

    private int code;
    private String message;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * The list is null if the reply carries no dataList.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {

            /**
             * g_mechanical_series is the series name and g_mechanical_series_id its string id,
             * which can be used to ask for the series' models.
             */
            private String g_mechanical_series;
            private String g_mechanical_series_id;

            public String getG_mechanical_series() {
                return g_mechanical_series;
            }

            public String getG_mechanical_series_id() {
                return g_mechanical_series_id;
            }
        }
    }
}
