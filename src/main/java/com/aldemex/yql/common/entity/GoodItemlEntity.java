/*
 * Holds one part line as seven String fields, with plain getters and setters and a toString that
 * prints them all.
 */
package com.aldemex.yql.common.entity;

import java.io.Serializable;

/**
 * Serializable, and every field is a String, so the whole object can pass through Java
 * serialization. Adding a field of a non-serializable type would make serialization fail at
 * runtime.
 */
public class GoodItemlEntity implements Serializable {
    private String part_name;
    /**
     * num and amount are text, so totals need parsing first, and a non-numeric value is not
     * rejected here.
     */
    private String num;
    private String amount;
    private String hope_time;
    private String goods_from;
    private String remark;
    private String part_oe;

    public String getPart_name() {
        return part_name;
    }

    public void setPart_name(String part_name) {
        this.part_name = part_name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getHope_time() {
        return hope_time;
    }

    public void setHope_time(String hope_time) {
        this.hope_time = hope_time;
    }

    public String getGoods_from() {
        return goods_from;
    }

    public void setGoods_from(String goods_from) {
        this.goods_from = goods_from;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    public String getPart_oe() {
        return part_oe;
    }

    public void setPart_oe(String part_oe) {
        this.part_oe = part_oe;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, each inside single quotes. An unset field prints
        // as the text null, because string concatenation turns null into that word. For example,
        // with only part_name set to x, the output begins GoodItemlEntity{part_name='x',
        // num='null'.
        return "GoodItemlEntity{" +
                "part_name='" + part_name + '\'' +
                ", num='" + num + '\'' +
                ", amount='" + amount + '\'' +
                ", hope_time='" + hope_time + '\'' +
                ", goods_from='" + goods_from + '\'' +
                ", remark='" + remark + '\'' +
                ", part_oe='" + part_oe + '\'' +
                '}';
    }
}
