/*
 * Gives read access to a parsed wccc/commonmanufacturer reply, where a style is reached in three
 * steps. result.dataList.project_list gives the letter groups, each group's list gives its styles,
 * and each style has a name and an id. For example,
 * getResult().getDataList().getProject_list().get(0).getList().get(1) is the second style of the
 * first group. Any step can be null when the reply lacks that key.
 */
package com.aldemex.yql.modules.productcenter.bean;

import java.util.List;

/**
 * Reply of wccc/commonmanufacturer: the styles (manufacturers) for a part type and vehicle type,
 * grouped by first letter. dataList is an object here, not a list.
 */
public class WcccCommonmanuFacturerResponseBean {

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

        private DataListBean dataList;

        public DataListBean getDataList() {
            return dataList;
        }

        public static class DataListBean {

            /**
             * Groups stay in the order the reply lists them; nothing here sorts them.
             */
            private List<ProjectListBean> project_list;

            public List<ProjectListBean> getProject_list() {
                return project_list;
            }

            /**
             * One letter group and the styles under it.
             */
            public static class ProjectListBean {

                private String first_charter;
                private List<ListBean> list;

                public String getFirst_charter() {
                    return first_charter;
                }

                public List<ListBean> getList() {
                    return list;
                }

                /**
                 * One style, its display name and its id, both strings.
                 */
                public static class ListBean {

                    private String t_style_name;
                    private String t_style_name_id;

                    public String getT_style_name() {
                        return t_style_name;
                    }

                    public String getT_style_name_id() {
                        return t_style_name_id;
                    }
                }
            }
        }
    }
}
