/*
 * Holds the manufacturer list reply as nested groups: result holds letter groups, and each group
 * has a header letter and its manufacturers' name, id and picture.
 */
package com.aldemex.yql.modules.commercial_car_select.bean;

import java.util.List;

/**
 * Reply of wccc/contractorlist: commercial vehicle manufacturers grouped by first letter.
 */
public class ConsultListRequestBean {

    /**
     * No setter or constructor assigns these fields, so they keep Java defaults (0 and null)
     * unless filled reflectively from the reply. Callers should test getResult() and each list for
     * null.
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

        private List<ContractorListBean> contractor_list;

        public List<ContractorListBean> getContractor_list() {
            return contractor_list;
        }

        /**
         * One letter group and the manufacturers under it.
         */
        public static class ContractorListBean {

            private String first_charter;
            private List<ListBean> list;

            public String getFirst_charter() {
                return first_charter;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                /**
                 * The name, the id and a picture address of one manufacturer, all kept as plain
                 * strings, the id included.
                 */
                private String s_factory_name;
                private String s_factory_name_id;
                private String s_factory_pic;

                public String getS_factory_name() {
                    return s_factory_name;
                }

                public String getS_factory_name_id() {
                    return s_factory_name_id;
                }

                public String getS_factory_pic() {
                    return s_factory_pic;
                }
            }
        }
    }
}
