/*
 * Carries one goods line for a repeat purchase as four string fields that can be sent through a
 * Parcel. writeToParcel writes the fields in a fixed order and the protected constructor reads
 * them back in that same order; CREATOR calls that constructor, which is how instances are rebuilt
 * on the receiving side.
 */
package com.aldemex.yql.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AgainBuyGoodsBean implements Parcelable {


    /**
     * Android looks up this static field by name when unparceling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<AgainBuyGoodsBean> CREATOR = new Parcelable.Creator<AgainBuyGoodsBean>() {
        @Override
        public AgainBuyGoodsBean createFromParcel(Parcel source) {
            return new AgainBuyGoodsBean(source);
        }

        @Override
        public AgainBuyGoodsBean[] newArray(int size) {
            return new AgainBuyGoodsBean[size];
        }
    };

    private String goods_id;
    /**
     * The quantity is held as a string, so arithmetic needs parsing first.
     */
    private String goods_num;
    private String store_id;
    private String cart_id;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    /**
     * Reads must match writeToParcel one for one: goods_id, goods_num, store_id, cart_id. Swapping
     * two lines silently swaps values. With no other constructor declared, code outside the
     * package and subclasses can obtain instances only through CREATOR.
     */
    protected AgainBuyGoodsBean(Parcel in) {
        this.goods_id = in.readString();
        this.goods_num = in.readString();
        this.store_id = in.readString();
        this.cart_id = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are allowed; writeString records null and readString returns it.
        dest.writeString(this.goods_id);
        dest.writeString(this.goods_num);
        dest.writeString(this.store_id);
        dest.writeString(this.cart_id);
    }
}
