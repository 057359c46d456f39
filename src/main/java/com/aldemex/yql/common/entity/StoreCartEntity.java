/*
 * Groups one supplier's share of a shopping cart: its name, freight, total amount and item count,
 * alongside the list of SalesEntity items.
 */
package com.aldemex.yql.common.entity;

import java.util.List;

public class StoreCartEntity {
	
	/*----------------------------------------购物车商品接口添加---------------------------------------------------*/
	private String freight; // 供应商运费
	private String storeGoodsTotalAmount;	//商品的总价
	private String storeName;	//////////供应商名称
	/**
	 * The int fields default to 0 when never set, while the String fields default to null.
	 */
	private int huodongLiJiang;
	/**
	 * Not computed from lst; setStoreGoodsTotal stores whatever count it is given, so it can
	 * disagree with the list's size.
	 */
	private int storeGoodsTotal; // 购物总数
	private List<SalesEntity> lst;
	public String getFreight() {
		return freight;
	}
	public void setFreight(String freight) {
		this.freight = freight;
	}
	public String getStoreGoodsTotalAmount() {
		return storeGoodsTotalAmount;
	}
	public void setStoreGoodsTotalAmount(String storeGoodsTotalAmount) {
		this.storeGoodsTotalAmount = storeGoodsTotalAmount;
	}
	public String getStoreName() {
		return storeName;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public int getHuodongLiJiang() {
		return huodongLiJiang;
	}
	public void setHuodongLiJiang(int huodongLiJiang) {
		this.huodongLiJiang = huodongLiJiang;
	}
	public int getStoreGoodsTotal() {
		return storeGoodsTotal;
	}
	public void setStoreGoodsTotal(int storeGoodsTotal) {
		this.storeGoodsTotal = storeGoodsTotal;
	}
	public List<SalesEntity> getLst() {
		return lst;
	}
	public void setLst(List<SalesEntity> lst) {
		this.lst = lst;
	}
	
	
	
}
