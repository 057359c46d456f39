package com.aldemex.yql.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One store's part of the cart (cart/list) or of the return cart (refundcart/list), also built by
 * the order screens to send an order's goods to the return cart. Serializable, with its goods,
 * because the lists are passed between screens in intents.
 */
public class ShopCartEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String store_id;
    private String store_name;
    private List<GoodsInfos> goods_list;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public List<GoodsInfos> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsInfos> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * One goods line of the cart: the goods, its price and promotion, the quantity and stock.
     */
    public static class GoodsInfos implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * The cart line's id. In the return cart the screen copies refundcart_id here.
         */
        private String cart_id;
        private String goods_id;
        private String goods_name;
        private String goods_image;
        private String goods_price;
        private String goods_promotion_price;
        /**
         * As on SalesEntity: "1" flash sale, "2" quantity promotion from lower_limit pieces.
         */
        private String goods_promotion_type;
        private String lower_limit;
        private String goods_num;
        private String goods_storage;
        /**
         * "1" for overstocked goods (shows the mark), "2" for normal ones.
         */
        private String is_overstocked;
        private String t_show_data;
        /**
         * The return-cart line's id; when an order's goods are sent to the return cart it holds the
         * order id.
         */
        private String refundcart_id;

        public String getCart_id() {
            return cart_id;
        }

        public void setCart_id(String cart_id) {
            this.cart_id = cart_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_promotion_price() {
            return goods_promotion_price;
        }

        public String getGoods_promotion_type() {
            return goods_promotion_type;
        }

        public String getLower_limit() {
            return lower_limit;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getGoods_storage() {
            return goods_storage;
        }

        public String getIs_overstocked() {
            return is_overstocked;
        }

        public String getT_show_data() {
            return t_show_data;
        }

        public String getRefundcart_id() {
            return refundcart_id;
        }

        public void setRefundcart_id(String refundcart_id) {
            this.refundcart_id = refundcart_id;
        }
    }
}
