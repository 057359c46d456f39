/*
 * Carries a user's credit line and latest-loan figures as one flat record. Amounts mix types:
 * credit is a long, while credit_balance, credit_freeze, due_amount and total_loan_amount are
 * doubles, and no method converts between them.
 */
package com.aldemex.yql.common.entity;

public class YXDInforEntity {
	private int sub_code;
	private long credit;// 用户的信用额度（分）
	/**
	 * Starts as an empty string, so getCredit_time returns "" rather than null when never set;
	 * every other String field here starts as null.
	 */
	private String credit_time = "";// 该信用额度创建的时间
	private double credit_balance;
	private double  credit_freeze;
	/**
	 * Held as a long; this class maps no value to frozen or not frozen.
	 */
	private long is_freezing;//用户信用额度是否冻结
	private String ljlpay_msg;//用户的最近一笔借款的信息相关
	public double getCredit_freeze() {
		return credit_freeze;
	}
	public void setCredit_freeze(double credit_freeze) {
		this.credit_freeze = credit_freeze;
	}
	public double getCredit_balance() {
		return credit_balance;
	}
	public void setCredit_balance(double credit_balance) {
		this.credit_balance = credit_balance;
	}
	public long getIs_freezing() {
		return is_freezing;
	}
	public void setIs_freezing(long is_freezing) {
		this.is_freezing = is_freezing;
	}
	public String getLjlpay_msg() {
		return ljlpay_msg;
	}
	public void setLjlpay_msg(String ljlpay_msg) {
		this.ljlpay_msg = ljlpay_msg;
	}
	public long getLjlpay_code() {
		return ljlpay_code;
	}
	public void setLjlpay_code(long ljlpay_code) {
		this.ljlpay_code = ljlpay_code;
	}
	public double getDue_amount() {
		return due_amount;
	}
	public void setDue_amount(double due_amount) {
		this.due_amount = due_amount;
	}
	public String getSub_msg() {
		return sub_msg;
	}
	public void setSub_msg(String sub_msg) {
		this.sub_msg = sub_msg;
	}
	public double getTotal_loan_amount() {
		return total_loan_amount;
	}
	public void setTotal_loan_amount(double total_loan_amount) {
		this.total_loan_amount = total_loan_amount;
	}
	/**
	 * Declared after its accessors; Java allows fields anywhere in the class body, so this
	 * placement has no effect.
	 */
	private long ljlpay_code;
	 
	private double due_amount;//当前应还款金额（分）
	private String sub_msg;//信用借款接入返回的提示信息
	private double total_loan_amount;//最近一笔借款的金额
	public int getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}
	/**
	 * Like the other numeric fields, it reads 0 until set.
	 */
	private int orderNum;
	public int getSub_code() {
		return sub_code;
	}
	public void setSub_code(int sub_code) {
		this.sub_code = sub_code;
	}
	public long getCredit() {
		return credit;
	}
	public void setCredit(long credit) {
		this.credit = credit;
	}
	public String getCredit_time() {
		return credit_time;
	}
	public void setCredit_time(String credit_time) {
		this.credit_time = credit_time;
	}
  
}
