/*
 * Gives read access to a parsed wccc/cartype reply: code and message, then result.dataList with
 * one entry per vehicle type. A key the reply lacks reads as null, or 0 for code.
 */
package com.aldemex.yql.modules.productcenter.bean;

import java.util.List;

/**
 * Reply of wccc/cartype: the vehicle types that carry a part type.
 */
public class WcccCarTypeResponseBean {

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

            private String t_model_type;
            /**
             * Kept as a string and paired with the display name in t_model_type.
             */
            private String t_model_type_id;

            public String getT_model_type() {
                return t_model_type;
            }

            public String getT_model_type_id() {
                return t_model_type_id;
            }
        }
    }
}
