/*
 * A package deal carries its goods as GoodsListBean entries. Only those entries are Parcelable:
 * they write their six strings in a fixed order, and the Parcel constructor reads them back
 * through CREATOR.
 */
package com.aldemex.yql.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A package deal of special/specialtaozhuanglist with the goods it bundles.
 */
public class GroupBuyBean {

    private String id;
    private String title;
    /**
     * The package total stays as the text sent, and nothing here checks that it matches the sum of
     * the bl_goods_price values.
     */
    private String total_price;
    private List<GoodsListBean> goods_list;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_price() {
        return total_price;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    /**
     * A goods of the package: bl_goods_price is its package price and bl_goods_number how many
     * the package holds. Parcelable because the list is passed to the package detail screen.
     */
    public static class GoodsListBean implements Parcelable {

        private String goods_id;
        private String goods_name;
        private String goods_image_url;
        private String goods_marketprice;
        private String bl_goods_price;
        private String bl_goods_number;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_image_url() {
            return goods_image_url;
        }

        public String getGoods_marketprice() {
            return goods_marketprice;
        }

        public String getBl_goods_price() {
            return bl_goods_price;
        }

        public String getBl_goods_number() {
            return bl_goods_number;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        /**
         * The write order must match the read order in GoodsListBean(Parcel).
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel.writeString accepts null, so a field missing from the reply comes back as
            // null after the round trip.
            dest.writeString(this.goods_id);
            dest.writeString(this.goods_name);
            dest.writeString(this.goods_image_url);
            dest.writeString(this.goods_marketprice);
            dest.writeString(this.bl_goods_price);
            dest.writeString(this.bl_goods_number);
        }

        /**
         * Declaring the Parcel constructor would remove the implicit no-argument constructor, so
         * this one keeps it available.
         */
        public GoodsListBean() {
        }

        /**
         * Every field is a String, so a read order that drifts from writeToParcel fails silently
         * and puts one value in another field, for example the name into goods_id.
         */
        protected GoodsListBean(Parcel in) {
            this.goods_id = in.readString();
            this.goods_name = in.readString();
            this.goods_image_url = in.readString();
            this.goods_marketprice = in.readString();
            this.bl_goods_price = in.readString();
            this.bl_goods_number = in.readString();
        }

        /**
         * Android looks up this public static CREATOR field to rebuild entries, for example when
         * the list is read back from an Intent.
         */
        public static final Parcelable.Creator<GoodsListBean> CREATOR = new Parcelable.Creator<GoodsListBean>() {
            @Override
            public GoodsListBean createFromParcel(Parcel source) {
                return new GoodsListBean(source);
            }

            @Override
            public GoodsListBean[] newArray(int size) {
                return new GoodsListBean[size];
            }
        };
    }
}
