package com.aldemex.yql.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One return (refund) order as refund/list, refund/add, refund/detail and refund/cancel return
 * it: number, store, state, amounts, the goods returned, the buyer's pictures, the return
 * logistics, the progress steps and the log. refund/cancel answers with operate ("1" when
 * cancelled). Serializable (with everything it holds) because it is passed to the goods list
 * screen in an intent.
 */
public class ReturnGoodEnity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String refund_order_sn;
    private String store_name;
    private String member_name;
    private String member_mobile;
    private String refund_ctime;
    private String refund_amount;
    /**
     * "1" waiting for review (may be cancelled), "2" approved (the buyer sends the goods back and
     * adds the logistics).
     */
    private String refund_state;
    private String refund_state_msg;
    private String goods_total_num;
    private String goods_total_amount;
    private List<GoodsListBean> goods_list;
    private List<String> pics_list;
    private LogisticsBean logistics;
    private List<ProcessBean> process;
    private List<LogsBean> refund_order_log;
    private String operate;

    public String getRefund_order_sn() {
        return refund_order_sn;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public String getRefund_ctime() {
        return refund_ctime;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public String getRefund_state() {
        return refund_state;
    }

    public String getRefund_state_msg() {
        return refund_state_msg;
    }

    public String getGoods_total_num() {
        return goods_total_num;
    }

    public String getGoods_total_amount() {
        return goods_total_amount;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public List<String> getPics_list() {
        return pics_list;
    }

    public LogisticsBean getLogistics() {
        return logistics;
    }

    public List<ProcessBean> getProcess() {
        return process;
    }

    public List<LogsBean> getRefund_order_log() {
        return refund_order_log;
    }

    public String getOperate() {
        return operate;
    }

    /**
     * One goods line of the return.
     */
    public static class GoodsListBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String goods_name;
        private String goods_image;
        private String goods_price;
        private String goods_num;
        /**
         * "1" when the goods is overstocked (shows the mark), "2" when not.
         */
        private String is_overstocked;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getIs_overstocked() {
            return is_overstocked;
        }
    }

    /**
     * How the buyer sends the goods back: carrier, sender, phone and pictures. pics_list holds
     * the picture URLs; pics_list2 the same pictures with their upload ids, for editing.
     */
    public static class LogisticsBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String id;
        private String logistics_name;
        private String delivery_person;
        private String tel;
        private List<String> pics_list;
        private List<UploadImageBean> pics_list2;

        public String getId() {
            return id;
        }

        public String getLogistics_name() {
            return logistics_name;
        }

        public String getDelivery_person() {
            return delivery_person;
        }

        public String getTel() {
            return tel;
        }

        public List<String> getPics_list() {
            return pics_list;
        }

        public List<UploadImageBean> getPics_list2() {
            return pics_list2;
        }
    }

    /**
     * One step of the return's progress; light is "yes" once the step is reached.
     */
    public static class ProcessBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String log_orderstate;
        private String log_time;
        private String light;

        public String getLog_orderstate() {
            return log_orderstate;
        }

        public String getLog_time() {
            return log_time;
        }

        public String getLight() {
            return light;
        }
    }

    /**
     * An uploaded logistics picture: its upload id (goods_pics) and URL.
     */
    public static class UploadImageBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String goods_pics;
        private String pic_url;

        public String getGoods_pics() {
            return goods_pics;
        }

        public String getPic_url() {
            return pic_url;
        }
    }
}
