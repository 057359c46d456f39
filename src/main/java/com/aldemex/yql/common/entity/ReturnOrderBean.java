package com.aldemex.yql.common.entity;

import java.util.List;

/**
 * One return order of the member's return list (refund/list as the return-goods screen reads
 * it): the return record plus the order it came from, the latest log message and the goods
 * returned (refund_order_goods).
 */
public class ReturnOrderBean extends ReturnGoodEnity {

    private static final long serialVersionUID = 1L;

    private String order_sn;
    private String recent_log_msg;
    private List<RefundOrderGoodsBean> refund_order_goods;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getRecent_log_msg() {
        return recent_log_msg;
    }

    public List<RefundOrderGoodsBean> getRefund_order_goods() {
        return refund_order_goods;
    }

    /**
     * One goods line of the return, with the goods id (to open its page), the image URL and the
     * tile text.
     */
    public static class RefundOrderGoodsBean extends ReturnGoodEnity.GoodsListBean {

        private static final long serialVersionUID = 1L;

        private String goods_id;
        private String goods_image_url;
        private String t_show_data;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_image_url() {
            return goods_image_url;
        }

        public String getT_show_data() {
            return t_show_data;
        }
    }
}
