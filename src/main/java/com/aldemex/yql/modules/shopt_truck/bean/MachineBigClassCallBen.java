/*
 * Holds the reply of the big-class request: a status code, a message and a result wrapping a list
 * of big classes, each with a name and an id. It offers getters only, and any field stays null, or
 * 0 for code, when the reply lacks it.
 */
package com.aldemex.yql.modules.shopt_truck.bean;

import java.util.List;

/**
 * Reply of wccc/projectvehiclemodellist: the big classes of machinery of a manufacturer.
 */
public class MachineBigClassCallBen {

    /**
     * The code is passed through as received; this class does not interpret it.
     */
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
         * The list is null when the reply carries no dataList.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {

            /**
             * The class name is shown, and g_big_class_id, kept as a string, identifies it.
             */
            private String g_big_class;
            private String g_big_class_id;

            public String getG_big_class() {
                return g_big_class;
            }

            public String getG_big_class_id() {
                return g_big_class_id;
            }
        }
    }
}
