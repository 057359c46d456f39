/*
 * Describes one points-order record as strings plus one nested MyGoodsInfo for its goods. Every
 * field is a String, so ids, point totals, quantities and times reach the caller as unparsed text
 * and read as null when never set. MyGoodsInfo is an inner class, so it can only be created
 * through an instance of this class.
 */
package com.aldemex.yql.common.entity;

public class MyCreditExchHisEntityInfo {
    /**
     * point_orderid here and point_orderid inside MyGoodsInfo are separate fields; nothing here
     * keeps them equal.
     */
    private String point_orderid;
    private String point_ordersn;
    private String point_buyerid;
    private String point_buyername;
    private String point_buyeremail;
    /**
     * Add time, add date, shipping time and finish time are four independent strings; setting one
     * never derives or updates another.
     */
    private String point_addtime;
    private String point_shippingtime;
    /**
     * The two shipping codes are held separately and are not checked against each other.
     */
    private String point_shippingcode;
    private String point_shipping_ecode;
    /**
     * Spelled finnshedtime in the field and its accessors, so callers must use
     * getPoint_finnshedtime and setPoint_finnshedtime with that exact spelling.
     */
    private String point_finnshedtime;
    /**
     * point_allpoint is text, so a total must be parsed before arithmetic. Integer.parseInt("300")
     * yields 300, while null or "" throws NumberFormatException.
     */
    private String point_allpoint;
    private String point_ordermessage;
    private String point_orderstate;
    private String point_adddate;
   /**
    * A single goods object rather than a list, so one record carries at most one goods entry. It
    * is null until setPgoods_info is called.
    */
   private MyGoodsInfo pgoods_info;


    public String getPoint_orderid() {
        return point_orderid;
    }

    public void setPoint_orderid(String point_orderid) {
        this.point_orderid = point_orderid;
    }

    public String getPoint_ordersn() {
        return point_ordersn;
    }

    public void setPoint_ordersn(String point_ordersn) {
        this.point_ordersn = point_ordersn;
    }

    public String getPoint_buyerid() {
        return point_buyerid;
    }

    public void setPoint_buyerid(String point_buyerid) {
        this.point_buyerid = point_buyerid;
    }

    public String getPoint_buyername() {
        return point_buyername;
    }

    public void setPoint_buyername(String point_buyername) {
        this.point_buyername = point_buyername;
    }

    public String getPoint_buyeremail() {
        return point_buyeremail;
    }

    public void setPoint_buyeremail(String point_buyeremail) {
        this.point_buyeremail = point_buyeremail;
    }

    public String getPoint_addtime() {
        return point_addtime;
    }

    public void setPoint_addtime(String point_addtime) {
        this.point_addtime = point_addtime;
    }

    public String getPoint_shippingtime() {
        return point_shippingtime;
    }

    public void setPoint_shippingtime(String point_shippingtime) {
        this.point_shippingtime = point_shippingtime;
    }

    public String getPoint_shippingcode() {
        return point_shippingcode;
    }

    public void setPoint_shippingcode(String point_shippingcode) {
        this.point_shippingcode = point_shippingcode;
    }

    public String getPoint_shipping_ecode() {
        return point_shipping_ecode;
    }

    public void setPoint_shipping_ecode(String point_shipping_ecode) {
        this.point_shipping_ecode = point_shipping_ecode;
    }

    public String getPoint_finnshedtime() {
        return point_finnshedtime;
    }

    public void setPoint_finnshedtime(String point_finnshedtime) {
        this.point_finnshedtime = point_finnshedtime;
    }

    public String getPoint_allpoint() {
        return point_allpoint;
    }

    public void setPoint_allpoint(String point_allpoint) {
        this.point_allpoint = point_allpoint;
    }

    public String getPoint_ordermessage() {
        return point_ordermessage;
    }

    public void setPoint_ordermessage(String point_ordermessage) {
        this.point_ordermessage = point_ordermessage;
    }

    public String getPoint_orderstate() {
        return point_orderstate;
    }

    public void setPoint_orderstate(String point_orderstate) {
        this.point_orderstate = point_orderstate;
    }

    public String getPoint_adddate() {
        return point_adddate;
    }

    public void setPoint_adddate(String point_adddate) {
        this.point_adddate = point_adddate;
    }

    /**
     * Returns the nested object by reference, so changes made through it show up in this record.
     */
    public MyGoodsInfo getPgoods_info() {
        return pgoods_info;
    }

    public void setPgoods_info(MyGoodsInfo pgoods_info) {
        this.pgoods_info = pgoods_info;
    }

    /**
     * Goods of the order. point_goodspoints and point_goodsnum are both strings, so a total such
     * as 50 points times 3 items equals 150 only after the caller parses and multiplies them; this
     * class does neither.
     */
    public class MyGoodsInfo{
        private String point_recid;
        private String point_orderid;
        private String point_goodsid;
        private String point_goodsname;
        private String point_goodspoints;
        private String point_goodsnum;
        /**
         * point_goodsimage and pgoods_image_path are two separate strings, and this class never
         * combines them into one path.
         */
        private String point_goodsimage;
        private String pgoods_image_path;

        public String getPoint_recid() {
            return point_recid;
        }

        public void setPoint_recid(String point_recid) {
            this.point_recid = point_recid;
        }

        public String getPoint_orderid() {
            return point_orderid;
        }

        public void setPoint_orderid(String point_orderid) {
            this.point_orderid = point_orderid;
        }

        public String getPoint_goodsid() {
            return point_goodsid;
        }

        public void setPoint_goodsid(String point_goodsid) {
            this.point_goodsid = point_goodsid;
        }

        public String getPoint_goodsname() {
            return point_goodsname;
        }

        public void setPoint_goodsname(String point_goodsname) {
            this.point_goodsname = point_goodsname;
        }

        public String getPoint_goodspoints() {
            return point_goodspoints;
        }

        public void setPoint_goodspoints(String point_goodspoints) {
            this.point_goodspoints = point_goodspoints;
        }

        public String getPoint_goodsnum() {
            return point_goodsnum;
        }

        public void setPoint_goodsnum(String point_goodsnum) {
            this.point_goodsnum = point_goodsnum;
        }

        public String getPoint_goodsimage() {
            return point_goodsimage;
        }

        public void setPoint_goodsimage(String point_goodsimage) {
            this.point_goodsimage = point_goodsimage;
        }

        public String getPgoods_image_path() {
            return pgoods_image_path;
        }

        public void setPgoods_image_path(String pgoods_image_path) {
            this.pgoods_image_path = pgoods_image_path;
        }
    }
}
