/*
 * Holds one purchase line of an order (part name, quantity, cost and time) as plain Strings with
 * matching setters and getters and no checks. Any arithmetic on num or amount needs the reader to
 * parse them first.
 */
package com.aldemex.yql.common.entity;

public class CountEntity {
	private String order_id;/*订单ID*/
	private String part_name;/*配件名称*/
	private String num;/*购买数量*/
	private String amount;/*费用*/
	private String hope_time;/*时间*/

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setPart_name(String part_name) {
		this.part_name = part_name;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setHope_time(String hope_time) {
		this.hope_time = hope_time;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getPart_name() {
		return part_name;
	}

	public String getNum() {
		return num;
	}

	public String getAmount() {
		return amount;
	}

	public String getHope_time() {
		return hope_time;
	}


}
