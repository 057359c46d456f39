/*
 * Flattens one deeply nested goods line of the order preview into a flat row of seven strings,
 * which are copied once in the constructor and only read afterwards.
 */
package com.aldemex.yql.common.entity;

/**
 * One goods row of the order preview, taken from a goods line of buy/newstep1.
 */
public class GoodInfoBean {

    private String goodPic;
    private String goodName;
    private String waCode;
    private String t_show_data;
    private String goodPrice;
    private String goodNum;
    private String goodFreight;

    /**
     * The source bean must not be null. Each of its getters is called once and the returned String
     * is stored, so later reads never go back to the source bean.
     */
    public GoodInfoBean(BuyNewstep1ResponseBean.ResultBean.StoreCartListBean.StoreGoodsListBean.GoodsListBean bean) {
        this.goodPic = bean.getGoods_image_url();
        this.goodName = bean.getGoods_name();
        this.waCode = bean.getWa_code();
        this.t_show_data = bean.getT_show_data();
        this.goodPrice = bean.getGoods_price();
        this.goodNum = bean.getGoods_num();
        this.goodFreight = bean.getGoods_freight_fee();
    }

    public String getGoodPic() {
        return goodPic;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getWaCode() {
        return waCode;
    }

    public String getT_show_data() {
        return t_show_data;
    }

    public String getGoodPrice() {
        return goodPrice;
    }

    public String getGoodNum() {
        return goodNum;
    }

    public String getGoodFreight() {
        return goodFreight;
    }
}
