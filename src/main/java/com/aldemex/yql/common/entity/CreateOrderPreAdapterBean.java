/*
 * Turns one store-goods group from a buy-step response into a flat row. The constructor copies the
 * depot type name and the distribution, turns the freight fee and goods amount into text, and
 * wraps each goods entry in a GoodInfoBean in the same order. After that the values are plain
 * fields that the setters may replace.
 */
package com.aldemex.yql.common.entity;

import java.util.ArrayList;
import java.util.List;

public class CreateOrderPreAdapterBean {
    private String repository;
    private String distribution;

    /**
     * bean and its goods list must be non-null, because the enhanced for loop throws
     * NullPointerException on a null list. An empty list yields an empty goodInfos.
     */
    public CreateOrderPreAdapterBean(BuyNewstep1ResponseBean.ResultBean.StoreCartListBean.StoreGoodsListBean bean) {
        this.repository = bean.getDepot_type_name();
        this.distribution = bean.getDistribution();
        // Appending "" converts the value to text, e.g. 12.5 becomes "12.5"; a null reference
        // would become "null".
        this.freight = bean.getDepot_goods_freight_fee()+"";
        this.repositoryTotal = bean.getDepot_goods_amount()+"";
        List<BuyNewstep1ResponseBean.ResultBean.StoreCartListBean.StoreGoodsListBean.GoodsListBean> goods_list = bean.getGoods_list();
        List<GoodInfoBean> infos = new ArrayList<>();
        for(BuyNewstep1ResponseBean.ResultBean.StoreCartListBean.StoreGoodsListBean.GoodsListBean goodsBean:goods_list){
            GoodInfoBean infoBean = new GoodInfoBean(goodsBean);
            infos.add(infoBean);
        }
        this.goodInfos = infos;
    }
    private List<GoodInfoBean> goodInfos;
    private String freight;

    public String getRepositoryTotal() {
        return repositoryTotal;
    }

    public void setRepositoryTotal(String repositoryTotal) {
        this.repositoryTotal = repositoryTotal;
    }

    private String repositoryTotal;

    public String getRepository() {
        return repository;
    }

    public void setRepository(String repository) {
        this.repository = repository;
    }

    public List<GoodInfoBean> getGoodInfos() {
        return goodInfos;
    }

    public void setGoodInfos(List<GoodInfoBean> goodInfos) {
        this.goodInfos = goodInfos;
    }

    public String getDistribution() {
        return distribution;
    }

    public void setDistribution(String distribution) {
        this.distribution = distribution;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }
}
