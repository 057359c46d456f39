/*
 * Holds the model list reply: a code, a message and result.dataList, each entry pairing a model
 * name with its id.
 */
package com.aldemex.yql.modules.commercial_car_select.bean;

import java.util.List;

/**
 * Reply of wccc/consultserieslist: the models of a commercial vehicle manufacturer.
 */
public class ConsultSeriesListRequestBean {

    /**
     * Nothing in the class sets these fields, so an absent key leaves code at 0 and result or
     * dataList null.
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

        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {

            private String s_car_model;
            private String s_car_model_id;

            public String getS_car_model() {
                return s_car_model;
            }

            public String getS_car_model_id() {
                return s_car_model_id;
            }
        }
    }
}
