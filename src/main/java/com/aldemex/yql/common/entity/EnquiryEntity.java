/*
 * Holds one enquiry record as plain mutable state: sixteen String fields and a list of attached
 * pictures, each picture described by the nested PicturesEntity. Callers fill it through the
 * setters and read it back through the getters. No method validates, converts or copies anything,
 * so every value stays exactly the String it was given, including ids, times and status. A field
 * that was never set reads as null.
 */
package com.aldemex.yql.common.entity;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so every field stays null until its setter runs.
 * Unlike GoodItemlEntity, it does not implement Serializable.
 */
public class EnquiryEntity {

    private String id;
    private String order_sn;
    private String platform_id;
    private String type;
    private String member_id;
    private String store_id;
    /**
     * ctime and utime are never parsed here. To order records by time, parse them first: comparing
     * the strings only matches time order if every value uses one fixed-width format.
     */
    private String ctime;
    private String utime;
    private String vin_code;
    /**
     * status and type are free text with no allowed set of values enforced. Compare them with
     * equals, not ==, and allow for null.
     */
    private String status;
    private String car_info;
    private String car_parts_info;
    private String content;
    private String im_from_username;
    private String im_to_username;
    private String bind_order_sn;
    /**
     * Null until setPictures is called. A null list and an empty list are different states, and
     * readers of getPictures must handle both.
     */
    private List<PicturesEntity> pictures;

    public void setId(String id) {
        this.id = id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public void setVin_code(String vin_code) {
        this.vin_code = vin_code;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCar_info(String car_info) {
        this.car_info = car_info;
    }

    public void setCar_parts_info(String car_parts_info) {
        this.car_parts_info = car_parts_info;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIm_from_username(String im_from_username) {
        this.im_from_username = im_from_username;
    }

    public void setIm_to_username(String im_to_username) {
        this.im_to_username = im_to_username;
    }

    public void setBind_order_sn(String bind_order_sn) {
        this.bind_order_sn = bind_order_sn;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes the caller makes to that
     * list also show up in this entity.
     */
    public void setPictures(List<PicturesEntity> pictures) {
        this.pictures = pictures;
    }


    public String getBind_order_sn() {
        return bind_order_sn;
    }

    public String getCar_info() {
        return car_info;
    }

    public String getCar_parts_info() {
        return car_parts_info;
    }

    public String getContent() {
        return content;
    }

    public String getCtime() {
        return ctime;
    }

    public String getId() {
        return id;
    }

    public String getIm_from_username() {
        return im_from_username;
    }

    public String getIm_to_username() {
        return im_to_username;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public String getStatus() {
        return status;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getType() {
        return type;
    }

    public String getUtime() {
        return utime;
    }

    public String getVin_code() {
        return vin_code;
    }

    /**
     * Returns the stored list itself, not a copy. Adding to or removing from the result changes
     * this enquiry's pictures.
     */
    public List<PicturesEntity> getPictures() {

        return pictures;
    }

    /**
     * Static nested, so a PicturesEntity can be created without an enclosing EnquiryEntity. Its
     * store_id is a separate field from the outer store_id, and nothing here keeps the two equal.
     */
    public static class PicturesEntity {

        private String aclass_id;
        private String apic_cover;
        private String apic_id;
        private String apic_name;
        private String apic_path;
        /**
         * apic_size and apic_spec are text, so any size arithmetic needs parsing first, and a
         * non-numeric value is not rejected here.
         */
        private String apic_size;
        private String apic_spec;
        private String upload_time;
        private String apic_tag;
        private String store_id;

        public void setAclass_id(String aclass_id) {
            this.aclass_id = aclass_id;
        }

        public void setApic_cover(String apic_cover) {
            this.apic_cover = apic_cover;
        }

        public void setApic_id(String apic_id) {
            this.apic_id = apic_id;
        }

        public void setApic_name(String apic_name) {
            this.apic_name = apic_name;
        }

        public void setApic_path(String apic_path) {
            this.apic_path = apic_path;
        }

        public void setApic_size(String apic_size) {
            this.apic_size = apic_size;
        }

        public void setApic_spec(String apic_spec) {
            this.apic_spec = apic_spec;
        }

        public void setUpload_time(String upload_time) {
            this.upload_time = upload_time;
        }

        public void setApic_tag(String apic_tag) {
            this.apic_tag = apic_tag;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getAclass_id() {
            return aclass_id;
        }

        public String getApic_cover() {
            return apic_cover;
        }

        public String getApic_id() {
            return apic_id;
        }

        public String getApic_name() {
            return apic_name;
        }

        public String getApic_path() {
            return apic_path;
        }

        public String getApic_size() {
            return apic_size;
        }

        public String getApic_spec() {
            return apic_spec;
        }

        public String getUpload_time() {
            return upload_time;
        }

        public String getApic_tag() {
            return apic_tag;
        }

        public String getStore_id() {
            return store_id;
        }
    }
}
