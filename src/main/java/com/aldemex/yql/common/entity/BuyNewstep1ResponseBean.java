/*
 * Holds the parsed buy/newstep1 reply as plain fields that have getters but no setters, so the
 * values come from a parser that fills the fields directly. A key missing from the JSON leaves its
 * field at the Java default: null, or 0 for code. The result nests three levels deep:
 * store_cart_list holds one StoreCartListBean per store, each store holds one StoreGoodsListBean
 * per depot, and each depot holds GoodsListBean lines. Apart from code, every amount, count and
 * flag is kept as a string, so callers must parse any number before doing arithmetic.
 */
package com.aldemex.yql.common.entity;

import java.util.List;

/**
 * Reply of buy/newstep1: the order preview with addresses, payment methods, goods grouped by
 * store and depot, the totals and the member's usable points.
 */
public class BuyNewstep1ResponseBean {

    /**
     * The reply status is the one numeric field, read as an int. message carries the text that
     * goes with it.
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

        private List<AddressListBean> address_list;
        private List<PaymentListBean> payment_list;
        private List<StoreCartListBean> store_cart_list;
        /**
         * These order-wide money figures are kept as text exactly as sent, so convert them before
         * comparing or adding them.
         */
        private String all_goods_total;
        private String all_freight_fee;
        private MemberPointInfoBean member_point_info;
        /**
         * The amount to pay is stored apart from the goods and freight totals, and this class does
         * no sum of its own.
         */
        private String all_pay_amount;

        public List<AddressListBean> getAddress_list() {
            return address_list;
        }

        public List<PaymentListBean> getPayment_list() {
            return payment_list;
        }

        public List<StoreCartListBean> getStore_cart_list() {
            return store_cart_list;
        }

        public String getAll_goods_total() {
            return all_goods_total;
        }

        public String getAll_freight_fee() {
            return all_freight_fee;
        }

        public MemberPointInfoBean getMember_point_info() {
            return member_point_info;
        }

        public String getAll_pay_amount() {
            return all_pay_amount;
        }

        /**
         * A receiving address of the member; the same record as the member's address_info.
         */
        public static class AddressListBean extends BaseinforEntity.AddressInfoEntity {
        }

        /**
         * A payment method offered for the order; is_default is "1" for the preselected one.
         */
        public static class PaymentListBean {

            private String payment_code;
            private String payment_name;
            private String payment_image;
            /**
             * This is a string flag, so it has to be compared with "1" rather than read as a
             * boolean.
             */
            private String is_default;

            public String getPayment_code() {
                return payment_code;
            }

            public String getPayment_name() {
                return payment_name;
            }

            public String getPayment_image() {
                return payment_image;
            }

            public String getIs_default() {
                return is_default;
            }
        }

        /**
         * Holds the points the member could spend on this order, alongside the money those points
         * are worth.
         */
        public static class MemberPointInfoBean {

            private String member_useable_points;
            /**
             * The amount the usable points take off the order.
             */
            private String deductible_amount;

            public String getMember_useable_points() {
                return member_useable_points;
            }

            public String getDeductible_amount() {
                return deductible_amount;
            }
        }

        /**
         * One store's entry, whose goods are split further by depot in store_goods_list.
         */
        public static class StoreCartListBean {

            private List<StoreGoodsListBean> store_goods_list;

            public List<StoreGoodsListBean> getStore_goods_list() {
                return store_goods_list;
            }

            /**
             * The goods of one store that ship from one depot, with that depot's totals.
             */
            public static class StoreGoodsListBean {

                private String depot_type_name;
                private String distribution;
                /**
                 * This freight is the depot's own figure, separate from the goods_freight_fee
                 * carried by each goods line below.
                 */
                private String depot_goods_freight_fee;
                private String depot_goods_amount;
                private List<GoodsListBean> goods_list;

                public String getDepot_type_name() {
                    return depot_type_name;
                }

                public String getDistribution() {
                    return distribution;
                }

                public String getDepot_goods_freight_fee() {
                    return depot_goods_freight_fee;
                }

                public String getDepot_goods_amount() {
                    return depot_goods_amount;
                }

                public List<GoodsListBean> getGoods_list() {
                    return goods_list;
                }

                /**
                 * One goods line; GoodInfoBean turns it into a list row.
                 */
                public static class GoodsListBean {

                    private String goods_name;
                    private String goods_image_url;
                    /**
                     * wa_code and t_show_data are passed through as received, with no conversion
                     * in this class.
                     */
                    private String wa_code;
                    private String t_show_data;
                    private String goods_price;
                    private String goods_num;
                    /**
                     * The freight of this single line, which sits apart from the depot's
                     * depot_goods_freight_fee.
                     */
                    private String goods_freight_fee;

                    public String getGoods_name() {
                        return goods_name;
                    }

                    public String getGoods_image_url() {
                        return goods_image_url;
                    }

                    public String getWa_code() {
                        return wa_code;
                    }

                    public String getT_show_data() {
                        return t_show_data;
                    }

                    public String getGoods_price() {
                        return goods_price;
                    }

                    public String getGoods_num() {
                        return goods_num;
                    }

                    public String getGoods_freight_fee() {
                        return goods_freight_fee;
                    }
                }
            }
        }
    }
}
