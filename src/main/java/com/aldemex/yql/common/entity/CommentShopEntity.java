/*
 * Holds one shop review tied to an order as a plain data object. Every value, including the
 * scores, the anonymity flag and the time, is kept as a String and passed through unchanged by its
 * getter and setter pair. Nothing here validates or converts, so any parsing of scores or 0/1
 * flags falls to the code that reads them. toString gathers every field into one bracketed line.
 */
package com.aldemex.yql.common.entity;

import java.util.List;

public class CommentShopEntity {
	/**
	 * No constructor is declared, so the implicit no-argument one leaves this and every other
	 * field null until a setter fills it.
	 */
	private String comment_id ;
	/**
	 * 当前订单的Id
	 */
	private String comment_orderid ;
	/**
	 * 当前订单的单号
	 */
	private String comment_orderno ;
	/**
	 * 当前订单的总评分（即门店评分）
	 */

	private String comment_scores;

	/**
	 * 当前订单的评论内容
	 */
	private String comment_content;
	/**
	 * 当前订单的是否匿名，1标示是，0标示否
	 */
	private String comment_isanonymous ;
	/**
	 * 当前订单的评论时间
	 */
	private String comment_addtime	  ;
	/**
	 * 商铺ID
	 */
	private String comment_storeid;
	/**
	 * 商铺名称
	 */
	private String comment_storename;
	/**
	 *用户id
	 */
	private String comment_frommemberid ;
	/**
	 * 用户名称
	 */
	private String comment_frommembername;
	/**
	 * 当前订单的质量评分（相比其它门店）
	 */
	private String comment_desccredit;
	/**
	 * 当前订单的服务评分（相比其它门店）
	 */
	private String comment_servicecredit;
	/**
	 * 当前订单的配送评分（相比其它门店）
	 */
	private String comment_deliverycredit;
	/**
	 * 当前评论的状态 0 显示半盘 1显示全盘 
	 */
	private String comment_state;
	private String comment_explain;
	private String comment_remark;
	private String comment_frommemberavatar;
	/**
	 * Held by reference: setComment_image keeps the caller's list and getComment_image returns
	 * that same list, so a change made through either side shows in the other.
	 */
	private List<String> comment_image;
	public String getComment_id() {
		return comment_id;
	}
	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}
	public String getComment_orderid() {
		return comment_orderid;
	}
	public void setComment_orderid(String comment_orderid) {
		this.comment_orderid = comment_orderid;
	}
	public String getComment_orderno() {
		return comment_orderno;
	}
	public void setComment_orderno(String comment_orderno) {
		this.comment_orderno = comment_orderno;
	}
	/**
	 * Returns the overall score as stored text. A caller that needs a number must parse it itself,
	 * for example "4.5" through Double.parseDouble, and must handle null or non-numeric text.
	 */
	public String getComment_scores() {
		return comment_scores;
	}
	public void setComment_scores(String comment_scores) {
		this.comment_scores = comment_scores;
	}
	public String getComment_content() {
		return comment_content;
	}
	public void setComment_content(String comment_content) {
		this.comment_content = comment_content;
	}
	/**
	 * Returns the raw flag text. Nothing here restricts it, so a value other than "1" or "0"
	 * reaches the caller unchanged.
	 */
	public String getComment_isanonymous() {
		return comment_isanonymous;
	}
	public void setComment_isanonymous(String comment_isanonymous) {
		this.comment_isanonymous = comment_isanonymous;
	}
	/**
	 * Returns the review time as text in whatever format was set; no date parsing happens here.
	 */
	public String getComment_addtime() {
		return comment_addtime;
	}
	public void setComment_addtime(String comment_addtime) {
		this.comment_addtime = comment_addtime;
	}
	public String getComment_storeid() {
		return comment_storeid;
	}
	public void setComment_storeid(String comment_storeid) {
		this.comment_storeid = comment_storeid;
	}
	public String getComment_storename() {
		return comment_storename;
	}
	public void setComment_storename(String comment_storename) {
		this.comment_storename = comment_storename;
	}
	public String getComment_frommemberid() {
		return comment_frommemberid;
	}
	public void setComment_frommemberid(String comment_frommemberid) {
		this.comment_frommemberid = comment_frommemberid;
	}
	public String getComment_frommembername() {
		return comment_frommembername;
	}
	public void setComment_frommembername(String comment_frommembername) {
		this.comment_frommembername = comment_frommembername;
	}
	/**
	 * The three credit scores follow the same rule as the overall score: the same text goes in and
	 * comes out, with no range check.
	 */
	public String getComment_desccredit() {
		return comment_desccredit;
	}
	public void setComment_desccredit(String comment_desccredit) {
		this.comment_desccredit = comment_desccredit;
	}
	public String getComment_servicecredit() {
		return comment_servicecredit;
	}
	public void setComment_servicecredit(String comment_servicecredit) {
		this.comment_servicecredit = comment_servicecredit;
	}
	public String getComment_deliverycredit() {
		return comment_deliverycredit;
	}
	public void setComment_deliverycredit(String comment_deliverycredit) {
		this.comment_deliverycredit = comment_deliverycredit;
	}
	/**
	 * Returns the raw state code. No default is applied, so an unset state comes back as null
	 * rather than "0".
	 */
	public String getComment_state() {
		return comment_state;
	}
	public void setComment_state(String comment_state) {
		this.comment_state = comment_state;
	}
	public String getComment_remark() {
		return comment_remark;
	}
	public void setComment_remark(String comment_remark) {
		this.comment_remark = comment_remark;
	}
	public String getComment_explain() {
		return comment_explain;
	}
	public void setComment_explain(String comment_explain) {
		this.comment_explain = comment_explain;
	}

    public List<String> getComment_image() {
        return comment_image;
    }

    public void setComment_image(List<String> comment_image) {
        this.comment_image = comment_image;
    }

    public String getComment_frommemberavatar() {
		return comment_frommemberavatar;
	}
	public void setComment_frommemberavatar(String comment_frommemberavatar) {
		this.comment_frommemberavatar = comment_frommemberavatar;
	}
	/**
	 * Concatenates each field in a fixed order that lists remark before explain. A null field
	 * prints as the text null, and the image list prints through the list's own toString, e.g.
	 * [a.jpg, b.jpg].
	 */
	@Override
	public String toString() {
		return "CommentShopEntity [comment_id=" + comment_id + ", comment_orderid=" + comment_orderid
				+ ", comment_orderno=" + comment_orderno + ", comment_scores=" + comment_scores + ", comment_content="
				+ comment_content + ", comment_isanonymous=" + comment_isanonymous + ", comment_addtime="
				+ comment_addtime + ", comment_storeid=" + comment_storeid + ", comment_storename=" + comment_storename
				+ ", comment_frommemberid=" + comment_frommemberid + ", comment_frommembername="
				+ comment_frommembername + ", comment_desccredit=" + comment_desccredit + ", comment_servicecredit="
				+ comment_servicecredit + ", comment_deliverycredit=" + comment_deliverycredit + ", comment_state="
				+ comment_state + ", comment_remark=" + comment_remark + ", comment_explain=" + comment_explain
				+ ", comment_frommemberavatar=" + comment_frommemberavatar + ", comment_image=" + comment_image + "]";
	}


}
