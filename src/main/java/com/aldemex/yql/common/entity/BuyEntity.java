package com.aldemex.yql.common.entity;

import java.util.List;

/**
 * Result of buy/step1: the checkout of the chosen cart goods, grouped by store. The lists
 * store_cart_list, store_shipping_info and dispatch_description run in the same store order.
 */
public class BuyEntity {

    private BaseinforEntity.AddressInfoEntity address_info;
    private AllGoodsTotalEntity all_goods_total;
    private String all_store_freight;
    private List<DispatchDescriptionBean> dispatch_description;
    private String freight_hash;
    private String vat_hash;
    private boolean vat_deny;
    private List<StoreCartEntity> store_cart_list;
    private List<DeliveryEntity> store_shipping_info;

    /**
     * The receiving address the order goes to.
     */
    public BaseinforEntity.AddressInfoEntity getAddress_info() {
        return address_info;
    }

    public AllGoodsTotalEntity getAll_goods_total() {
        return all_goods_total;
    }

    public String getAll_store_freight() {
        return all_store_freight;
    }

    public List<DispatchDescriptionBean> getDispatch_description() {
        return dispatch_description;
    }

    public String getFreight_hash() {
        return freight_hash;
    }

    public String getVat_hash() {
        return vat_hash;
    }

    /**
     * True when no VAT invoice may be asked for on this checkout.
     */
    public boolean isVat_deny() {
        return vat_deny;
    }

    public List<StoreCartEntity> getStore_cart_list() {
        return store_cart_list;
    }

    public List<DeliveryEntity> getStore_shipping_info() {
        return store_shipping_info;
    }

    /**
     * The goods total of the whole checkout, per payment channel.
     */
    public static class AllGoodsTotalEntity {

        private String alipay;

        public String getAlipay() {
            return alipay;
        }
    }

    /**
     * One store's part of the checkout.
     */
    public static class StoreCartEntity {

        private String store_id;
        private String store_name;
        /**
         * "1" when postage is charged; freight_fee is then the postage.
         */
        private String freight;
        private String freight_fee;
        private String store_goods_total_amount;
        /**
         * Tax rate as a fraction, e.g. "0.06". Empty when the store cannot issue invoices.
         */
        private String taxes;
        /**
         * The number of coupons the store offers for this checkout.
         */
        private int store_coupon_list;
        private StoreGoodsStatics store_goods_statistic;
        private List<BuySalesEntity> goods_list;
        /**
         * Whether the buyer wants an invoice from this store. Set by the app; the step 1 parser
         * skips any value the server sends for it.
         */
        private boolean isCheckedInvoice;

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getFreight() {
            return freight;
        }

        public String getFreight_fee() {
            return freight_fee;
        }

        public String getStore_goods_total_amount() {
            return store_goods_total_amount;
        }

        public String getTaxes() {
            return taxes;
        }

        public int getStore_coupon_list() {
            return store_coupon_list;
        }

        public StoreGoodsStatics getStore_goods_statistic() {
            return store_goods_statistic;
        }

        public List<BuySalesEntity> getGoods_list() {
            return goods_list;
        }

        public boolean getIsCheckedInvoice() {
            return isCheckedInvoice;
        }

        public void setCheckedInvoice(boolean checkedInvoice) {
            this.isCheckedInvoice = checkedInvoice;
        }
    }

    /**
     * One goods line of a store's part of the checkout.
     */
    public static class BuySalesEntity {

        private String goods_id;
        private String gc_id;
        private String store_id;
        private String goods_name;
        private String goods_price;
        private String goods_num;
        private String goods_image_url;
        /**
         * "1" for an overstocked item, "2" for a normal one.
         */
        private String is_overstocked;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGc_id() {
            return gc_id;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getGoods_image_url() {
            return goods_image_url;
        }

        public String getIs_overstocked() {
            return is_overstocked;
        }
    }

    /**
     * A store's goods statistics, one entry per payment channel (also store_goods_statistic of an
     * order).
     */
    public static class StoreGoodsStatics {

        private payChannelEntiy alipay;
        private payChannelEntiy chinabank;
        private payChannelEntiy offline;
        private payChannelEntiy predeposit;
        private payChannelEntiy tenpay;
        private payChannelEntiy wxpay;
        private payChannelEntiy ximu;

        public payChannelEntiy getAlipay() {
            return alipay;
        }

        public payChannelEntiy getChinabank() {
            return chinabank;
        }

        public payChannelEntiy getOffline() {
            return offline;
        }

        public payChannelEntiy getPredeposit() {
            return predeposit;
        }

        public payChannelEntiy getTenpay() {
            return tenpay;
        }

        public payChannelEntiy getWxpay() {
            return wxpay;
        }

        public payChannelEntiy getXimu() {
            return ximu;
        }
    }

    /**
     * A store's amounts when paying through one channel.
     */
    public static class payChannelEntiy {

        /**
         * The channel's promotion text.
         */
        private String msg;
        /**
         * The online-payment discount as a rate, e.g. "0.05"; "0" for none.
         */
        private String online_youhui;
        private String store_goods_total_amount;
        private String store_order_notaxes_total;
        private String taxes_youhui;

        public String getMsg() {
            return msg;
        }

        public String getOnline_youhui() {
            return online_youhui;
        }

        public String getStore_goods_total_amount() {
            return store_goods_total_amount;
        }

        public String getStore_order_notaxes_total() {
            return store_order_notaxes_total;
        }

        public String getTaxes_youhui() {
            return taxes_youhui;
        }
    }

    /**
     * A store's two dispatch description lines.
     */
    public static class DispatchDescriptionBean {

        private String dispatch_description_1;
        private String dispatch_description_2;

        public String getDispatch_description_1() {
            return dispatch_description_1;
        }

        public String getDispatch_description_2() {
            return dispatch_description_2;
        }
    }

    /**
     * A store's delivery options (also store_shipping_info of the goods detail): the door
     * service, limited-time delivery (xianshida) and next-day delivery (cirigerida).
     */
    public static class DeliveryEntity {

        private String store_id;
        private ServiceEntity service;
        private LimitUpEntity xianshida;
        private CirigeridaEntity cirigerida;

        public String getStore_id() {
            return store_id;
        }

        public ServiceEntity getService() {
            return service;
        }

        public LimitUpEntity getXianshida() {
            return xianshida;
        }

        public CirigeridaEntity getCirigerida() {
            return cirigerida;
        }
    }

    /**
     * The door service option with its display title.
     */
    public static class ServiceEntity extends com.aldemex.yql.common.entity.ServiceEntity {

        private String title;

        public String getTitle() {
            return title;
        }
    }

    /**
     * The limited-time delivery option. A null tag means it is not offered.
     */
    public static class LimitUpEntity extends com.aldemex.yql.common.entity.LimitUpEntity {

        private String tag;
        private String title;
        private String timeaging;
        private String feeperson;
        private String ctimenode;

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public String getTimeaging() {
            return timeaging;
        }

        public String getFeeperson() {
            return feeperson;
        }

        public String getCtimenode() {
            return ctimenode;
        }
    }

    /**
     * The next-day delivery option; its fields are those of the top-level CirigeridaEntity.
     */
    public static class CirigeridaEntity extends com.aldemex.yql.common.entity.CirigeridaEntity {
    }
}
