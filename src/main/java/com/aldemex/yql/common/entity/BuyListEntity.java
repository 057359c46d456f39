package com.aldemex.yql.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One pre-order list of preset/list (a pre-order, depot_flag 3): what MyAdvanceBuyListActivity shows in
 * its row and the items MyAdvanceDetailsActivity shows when the row is tapped.
 */
public class BuyListEntity implements Serializable {
    private String order_sn;
    private String store_name;
    private String order_amount;
    private String add_time;
    private List<GoodsBean> extend_order_goods;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getAdd_time() {
        return add_time;
    }

    public List<GoodsBean> getExtend_order_goods() {
        return extend_order_goods;
    }

    public static class GoodsBean implements Serializable {
        private String goods_name;
        private String goods_price;
        private String goods_num;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_num() {
            return goods_num;
        }
    }
}
