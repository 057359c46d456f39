/*
 * Holds the series reply: a code, a message and result.dataList, each entry pairing a series name
 * with its id.
 */
package com.aldemex.yql.modules.commercial_car_select.bean;

import java.util.List;

/**
 * Reply of wccc/consultyearlist: the series of a commercial vehicle model.
 */
public class ConsultYearListRequestBean {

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

            private String s_che_xi;
            private String s_che_xi_id;

            public String getS_che_xi() {
                return s_che_xi;
            }

            public String getS_che_xi_id() {
                return s_che_xi_id;
            }
        }
    }
}
