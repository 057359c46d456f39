package com.aldemex.yql.common.entity;

import java.util.List;

/**
 * One goods (part) for sale, as the goods lists (goods/goodslist, hotgoods, usergoods, a store's
 * goods) and the goods detail (goods/goodsinfo) return it: name, pictures, prices and promotion,
 * stock and state, its store, and on the detail its codes, specs, fitting car models and
 * delivery options.
 */
public class SalesEntity {

    private String goods_id;
    private String goods_name;
    /**
     * One-line selling text under the name.
     */
    private String goods_jingle;
    private String goods_image_url;
    /**
     * The pictures of the detail page's banner.
     */
    private List<String> goods_common_images;
    /**
     * The detail description (HTML).
     */
    private String goods_describe;
    private String brand_name;
    private String store_id;
    private String store_name;
    private String goods_price;
    private String goods_marketprice;
    private String goods_promotion_price;
    /**
     * "1" flash sale (抢购: the promotion price holds until groupbuy_end_time, in seconds), "2"
     * quantity promotion (满即送: the promotion price holds from lower_limit pieces on), else none.
     */
    private String goods_promotion_type;
    private String groupbuy_end_time;
    /**
     * The quantity from which a type "2" promotion price applies.
     */
    private String lower_limit;
    /**
     * The store activities the goods takes part in; the first is shown.
     */
    private List<String> activity_list;
    private String goods_salenum;
    private String goods_storage;
    private String goods_state;
    private String goods_isshow;
    private String goods_vat;
    /**
     * "1" when the store issues invoices.
     */
    private String is_invoice_enable;
    /**
     * Marks a new goods.
     */
    private String is_new;
    /**
     * "1" for overstocked goods (shows the mark), "2" for normal ones.
     */
    private String is_overstocked;
    private String overstocked_tel;
    private String parts_grade_code;
    private String t_show_data;
    private List<AllCodeEntity> all_code;
    private List<GoodsSpecBean> goods_spec;
    private List<GoodsDetailsCarModelBean> car_model_list;
    private DispatchDescriptionBean dispatch_description;
    private List<BuyEntity.DeliveryEntity> store_shipping_info;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_jingle() {
        return goods_jingle;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public List<String> getGoods_common_images() {
        return goods_common_images;
    }

    public String getGoods_describe() {
        return goods_describe;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_marketprice() {
        return goods_marketprice;
    }

    public String getGoods_promotion_price() {
        return goods_promotion_price;
    }

    public String getGoods_promotion_type() {
        return goods_promotion_type;
    }

    public String getGroupbuy_end_time() {
        return groupbuy_end_time;
    }

    public String getLower_limit() {
        return lower_limit;
    }

    public List<String> getActivity_list() {
        return activity_list;
    }

    public String getGoods_salenum() {
        return goods_salenum;
    }

    public String getGoods_storage() {
        return goods_storage;
    }

    public String getGoods_state() {
        return goods_state;
    }

    public String getGoods_isshow() {
        return goods_isshow;
    }

    public String getGoods_vat() {
        return goods_vat;
    }

    public String getIs_invoice_enable() {
        return is_invoice_enable;
    }

    public String getIs_new() {
        return is_new;
    }

    public String getIs_overstocked() {
        return is_overstocked;
    }

    public String getOverstocked_tel() {
        return overstocked_tel;
    }

    public String getParts_grade_code() {
        return parts_grade_code;
    }

    public String getT_show_data() {
        return t_show_data;
    }

    public List<AllCodeEntity> getAll_code() {
        return all_code;
    }

    public List<GoodsSpecBean> getGoods_spec() {
        return goods_spec;
    }

    public List<GoodsDetailsCarModelBean> getCar_model_list() {
        return car_model_list;
    }

    public DispatchDescriptionBean getDispatch_description() {
        return dispatch_description;
    }

    public List<BuyEntity.DeliveryEntity> getStore_shipping_info() {
        return store_shipping_info;
    }

    /**
     * One code of the goods (OE code, manufacturer code ...): its name and its content. The
     * detail screen rewrites the content for display.
     */
    public static class AllCodeEntity {

        private String name;
        private String content;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * The store's two dispatch description lines, as on the checkout.
     */
    public static class DispatchDescriptionBean extends BuyEntity.DispatchDescriptionBean {
    }
}
