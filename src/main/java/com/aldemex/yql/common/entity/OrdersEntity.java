package com.aldemex.yql.common.entity;

import java.util.List;

/**
 * One order as order/list and order/detail return it: numbers, store, amounts, payment, state,
 * times, its common part, its goods lines, its log and the store's payment discounts.
 * OrdersEntity2 is the older form of this record; it cannot be the base here because its
 * goods list is typed List&lt;OrderGoodsEntity&gt; while the order screens take
 * List&lt;OrderGoods&gt;.
 */
public class OrdersEntity {

    private String order_id;
    private String order_sn;
    private String pay_sn;
    private String store_id;
    private String store_name;
    private String add_time;
    private String payment_code;
    private String payment_name;
    private String payment_time;
    private String finnshed_time;
    private String goods_amount;
    private String order_amount;
    private String shipping_fee;
    private String order_state;
    private String state_desc;
    /**
     * "3" marks a pre-order (预订单).
     */
    private String depot_flag;
    /**
     * "1" when the order may still be paid or changed.
     */
    private String if_modify_order;
    private OrderCommonEntity extend_order_common;
    private List<OrderGoods> extend_order_goods;
    private List<LogsBean> orderlog;
    private BuyEntity.StoreGoodsStatics store_goods_statistic;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public String getPayment_time() {
        return payment_time;
    }

    public String getFinnshed_time() {
        return finnshed_time;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public String getOrder_state() {
        return order_state;
    }

    public String getState_desc() {
        return state_desc;
    }

    public String getDepot_flag() {
        return depot_flag;
    }

    public String getIf_modify_order() {
        return if_modify_order;
    }

    public OrderCommonEntity getExtend_order_common() {
        return extend_order_common;
    }

    public List<OrderGoods> getExtend_order_goods() {
        return extend_order_goods;
    }

    public List<LogsBean> getOrderlog() {
        return orderlog;
    }

    public BuyEntity.StoreGoodsStatics getStore_goods_statistic() {
        return store_goods_statistic;
    }

    /**
     * One goods line of the order: the order goods record (OrderGoodsEntity) plus how the order
     * screens show it.
     */
    public static class OrderGoods extends OrderGoodsEntity {

        /**
         * Shown on the goods tile (e.g. a part-grade mark).
         */
        private String t_show_data;
        /**
         * "1" when the goods is overstocked (shows the mark), "2" when not.
         */
        private String is_overstocked;
        /**
         * "2" when the goods record is incomplete and its detail page is not opened.
         */
        private String goods_isshow;

        public String getT_show_data() {
            return t_show_data;
        }

        public String getIs_overstocked() {
            return is_overstocked;
        }

        public String getGoods_isshow() {
            return goods_isshow;
        }
    }
}
