/*
 * Holds the manufacturers reply as a two-level structure. The result has a list of groups, each
 * with a first-letter key and its manufacturers, and each manufacturer has a name, an id and a
 * picture. Only getters exist, so nothing here changes after the fields are filled. Absent parts
 * stay null, or 0 for code.
 */
package com.aldemex.yql.modules.shopt_truck.bean;

import java.util.List;

/**
 * Reply of wccc/projectlist: machinery manufacturers grouped by first letter (the server names
 * the group list contractor_list, as for commercial vehicles).
 */
public class ProjectListRequestBean {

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
         * Each entry is one letter group in the order the reply lists them; this class neither
         * sorts nor merges them.
         */
        private List<ProjectListBean> contractor_list;

        public List<ProjectListBean> getContractor_list() {
            return contractor_list;
        }

        /**
         * One letter group and the manufacturers under it.
         */
        public static class ProjectListBean {

            /**
             * The field is spelled first_charter, and the getter keeps that spelling.
             */
            private String first_charter;
            /**
             * The manufacturers under this letter; the list may be null when the reply leaves it
             * out.
             */
            private List<ListBean> list;

            public String getFirst_charter() {
                return first_charter;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                /**
                 * g_factory_name is shown, g_factory_name_id identifies the manufacturer, and
                 * g_factory_pic is kept as the string the reply sent.
                 */
                private String g_factory_name;
                private String g_factory_name_id;
                private String g_factory_pic;

                public String getG_factory_name() {
                    return g_factory_name;
                }

                public String getG_factory_name_id() {
                    return g_factory_name_id;
                }

                public String getG_factory_pic() {
                    return g_factory_pic;
                }
            }
        }
    }
}
