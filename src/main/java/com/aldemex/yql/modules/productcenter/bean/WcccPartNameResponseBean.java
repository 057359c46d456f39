/*
 * Gives read access to a parsed wccc/partname reply: code and message, then result.dataList with
 * one entry per part type, each holding a name, an id and a picture. A key the reply lacks reads
 * as null, or 0 for code.
 */
package com.aldemex.yql.modules.productcenter.bean;

import java.util.List;

/**
 * Reply of wccc/partname: the part types of the product centre, with a picture each.
 */
public class WcccPartNameResponseBean {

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

            private String t_parts_type;
            private String t_parts_type_id;
            /**
             * The picture as the reply gives it, a plain string; nothing here loads or checks it.
             */
            private String pic;

            public String getT_parts_type() {
                return t_parts_type;
            }

            public String getT_parts_type_id() {
                return t_parts_type_id;
            }

            public String getPic() {
                return pic;
            }
        }
    }
}
