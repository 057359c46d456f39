/*
 * Holds one record with ids, messaging user names, order numbers, vehicle text, status and
 * timestamps, plus a list of picture records of the nested PicturesEntity type. Both classes are
 * plain holders: every setter stores the value as given and every getter returns it, with no
 * parsing or checks. Fields stay null until set, and the picture list is shared with the caller
 * rather than copied.
 */
package com.aldemex.yql.common.entity;

import java.util.List;

public class ReportPriceEntity {

    /**
     * The record's own id is separate from member_id, store_id and platform_id; none of them is
     * checked against another.
     */
    private String id;

    //会员id
    private String member_id;

    //店铺id
    private String store_id;

    //订单号
    private String order_sn;

    //类型
    private String type;

    /**
     * The two user names are plain text taken as given, and an empty string and null are kept
     * distinct.
     */
    private String im_from_username;

    private String im_to_username;

    //绑定的订单号
    private String bind_order_sn;

    /**
     * Free text, stored without any length limit or trimming.
     */
    private String content;

    //vin码
    private String vin_code;

    //车型信息
    private String car_info;

    /**
     * Parts data sits in one string, apart from car_info; any structure inside it is up to the
     * caller.
     */
    private String car_parts_info;

    //状态
    private String status;

    //创建时间
    private String ctime;

    //更新时间
    private String utime;

    //平台 id
    private String platform_id;

    /**
     * Pictures use the static nested class below, so they can be built without a ReportPriceEntity
     * instance.
     */
    private List<PicturesEntity> pictures;


    public void setId(String id) {
        this.id = id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIm_from_username(String im_from_username) {
        this.im_from_username = im_from_username;
    }

    public void setIm_to_username(String im_to_username) {
        this.im_to_username = im_to_username;
    }

    /**
     * Sets only the bound number; order_sn is left as it was.
     */
    public void setBind_order_sn(String bind_order_sn) {
        this.bind_order_sn = bind_order_sn;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Stores the VIN text with no length or character check.
     */
    public void setVin_code(String vin_code) {
        this.vin_code = vin_code;
    }

    public void setCar_info(String car_info) {
        this.car_info = car_info;
    }

    public void setCar_parts_info(String car_parts_info) {
        this.car_parts_info = car_parts_info;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Neither this setter nor any other touches utime; both times are text set by the caller.
     */
    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }

    /**
     * Stores the caller's list by reference, so adding to it afterwards also changes what
     * getPictures returns.
     */
    public void setPictures(List<PicturesEntity> pictures) {
        this.pictures = pictures;
    }


    public String getId() {
        return id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getType() {
        return type;
    }

    public String getIm_from_username() {
        return im_from_username;
    }

    public String getIm_to_username() {
        return im_to_username;
    }

    public String getBind_order_sn() {
        return bind_order_sn;
    }

    public String getContent() {
        return content;
    }

    public String getVin_code() {
        return vin_code;
    }

    public String getCar_info() {
        return car_info;
    }

    public String getCar_parts_info() {
        return car_parts_info;
    }

    public String getStatus() {
        return status;
    }

    public String getCtime() {
        return ctime;
    }

    public String getUtime() {
        return utime;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    /**
     * Returns null, not an empty list, when setPictures was never called.
     */
    public List<PicturesEntity> getPictures() {
        return pictures;
    }


    /**
     * Static, so new ReportPriceEntity.PicturesEntity() works on its own; it holds one picture's
     * fields, all as text.
     */
    public static class PicturesEntity {

        private String apic_id;
        private String apic_name;
        private String apic_path;
        private String apic_tag;
        private String aclass_id;
        private String apic_cover;
        /**
         * Size and spec are text and must be parsed before any numeric use.
         */
        private String apic_size;
        private String apic_spec;
        /**
         * Each picture carries its own store_id, which is not tied to the outer record's store_id.
         */
        private String store_id;
        private String upload_time;



        public void setApic_id(String apic_id) {
            this.apic_id = apic_id;
        }

        public void setApic_name(String apic_name) {
            this.apic_name = apic_name;
        }

        public void setApic_tag(String apic_tag) {
            this.apic_tag = apic_tag;
        }

        public void setAclass_id(String aclass_id) {
            this.aclass_id = aclass_id;
        }

        public void setApic_cover(String apic_cover) {
            this.apic_cover = apic_cover;
        }

        public void setApic_size(String apic_size) {
            this.apic_size = apic_size;
        }

        public void setApic_spec(String apic_spec) {
            this.apic_spec = apic_spec;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public void setUpload_time(String upload_time) {
            this.upload_time = upload_time;
        }


        public void setApic_path(String apic_path) {
            this.apic_path = apic_path;
        }


        public String getApic_id() {
            return apic_id;
        }

        public String getApic_name() {
            return apic_name;
        }

        public String getApic_tag() {
            return apic_tag;
        }

        public String getAclass_id() {
            return aclass_id;
        }

        public String getApic_cover() {
            return apic_cover;
        }

        public String getApic_size() {
            return apic_size;
        }

        public String getApic_spec() {
            return apic_spec;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getUpload_time() {
            return upload_time;
        }


        public String getApic_path() {
            return apic_path;
        }
    }
}
