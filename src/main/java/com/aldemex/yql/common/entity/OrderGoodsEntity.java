/*
 * Holds one line item of an order as mutable string fields, each reached through a matching
 * get/set pair with no checks or conversion. Nothing is computed here: amounts, counts and ids
 * come in and go out as text, and any field never set stays null.
 */
package com.aldemex.yql.common.entity;

public class OrderGoodsEntity{

    /**
     * Field names keep snake_case, so accessor names such as getRec_id expose property names
     * identical to the field names.
     */
    private String rec_id;//记录id
    private String order_id;//订单id
    private String goods_id;//商品id
    private String goods_name;//商品名称
    /**
     * Prices are kept as text, so a caller must parse them before doing arithmetic; a null or
     * non-numeric value fails at that point, not here.
     */
    private String goods_price;//商品价格
    private String goods_costprice;//商品成本价
    /**
     * The quantity is also text; it must be parsed before it is multiplied by a price, as in 2
     * items at 15.50 giving 31.00.
     */
    private String goods_num;//购买数量
    private String goods_image;//商品图片
    /**
     * Kept separate from goods_price, so the two may differ; nothing here relates one to the
     * other.
     */
    private String goods_pay_price;//商品实际成交价
    private String store_id;//店铺id
    private String buyer_id;//购买人id
    private String goods_type;//商品类型
    private String promotions_id; //促销id
    private String commis_rate; //佣金比例
    private String gc_id; //商品分类id
    /**
     * The last three fields carry no description; their format is whatever the code that fills
     * them uses.
     */
    private String add_time;
    private String goods_image_url;
    private String activity_flag;


    /**
     * Each setter stores the reference as given and each getter returns it unchanged, so an empty
     * string and null stay distinct.
     */
    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public String getRec_id() {
        return rec_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_costprice(String goods_costprice) {
        this.goods_costprice = goods_costprice;
    }

    public String getGoods_costprice() {
        return goods_costprice;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_pay_price(String goods_pay_price) {
        this.goods_pay_price = goods_pay_price;
    }

    public String getGoods_pay_price() {
        return goods_pay_price;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
    }

    public String getBuyer_id() {
        return buyer_id;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setPromotions_id(String promotions_id) {
        this.promotions_id = promotions_id;
    }

    public String getPromotions_id() {
        return promotions_id;
    }

    public void setCommis_rate(String commis_rate) {
        this.commis_rate = commis_rate;
    }

    public String getCommis_rate() {
        return commis_rate;
    }

    public void setGc_id(String gc_id) {
        this.gc_id = gc_id;
    }

    public String getGc_id() {
        return gc_id;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setGoods_image_url(String goods_image_url) {
        this.goods_image_url = goods_image_url;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }

    /**
     * Like the other pairs, this one only stores and returns the flag text, and no meaning or
     * range is enforced.
     */
    public void setActivity_flag(String activity_flag) {
        this.activity_flag = activity_flag;
    }

    public String getActivity_flag() {
        return activity_flag;
    }

}
