/*
 * Holds the engine model reply: a code, a message and result.dataList, each entry pairing an
 * engine model name with its id.
 */
package com.aldemex.yql.modules.commercial_car_select.bean;

import java.util.List;

/**
 * Reply of wccc/consultoutputsizelist: the engine models of a commercial vehicle series.
 */
public class ConsultOutPutSizeListRequestBean {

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

            private String s_engine_model;
            private String s_engine_model_id;

            public String getS_engine_model() {
                return s_engine_model;
            }

            public String getS_engine_model_id() {
                return s_engine_model_id;
            }
        }
    }
}
