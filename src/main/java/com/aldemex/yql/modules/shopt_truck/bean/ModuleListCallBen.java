/*
 * Holds the reply of the model-list request: a code, a message and a result with a list of models,
 * each a model number and its id. There are only getters; missing parts of the reply leave fields
 * null, or code 0.
 */
package com.aldemex.yql.modules.shopt_truck.bean;

import java.util.List;

/**
 * Reply of wccc/projectenginelist: the models of a machinery series.
 */
public class ModuleListCallBen {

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
         * This is null when the reply has no dataList, so readers must check it before iterating.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {

            /**
             * The model number is the display text and g_model_num_id is its string id.
             */
            private String g_model_num;
            private String g_model_num_id;

            public String getG_model_num() {
                return g_model_num;
            }

            public String getG_model_num_id() {
                return g_model_num_id;
            }
        }
    }
}
