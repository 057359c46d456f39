/*
 * Holds one goods category record, with ids, counts and flags as ints and names, keywords and an
 * image URL as strings. The fields are public and also have getters and setters, so code can read
 * or write them either way with the same effect.
 */
package com.aldemex.yql.common.entity;

public class ClassifyEntity {

    /**
     * gc_description :
     * gc_goods_num : 0
     * gc_id : 26
     * gc_is_show : 1
     * gc_keywords :
     * gc_name : 车漆
     * gc_parent_id : 12
     * gc_title : 车漆
     * gc_virtual : 0
     * image : http://img.shop.example/image/pc/pc_tab_one_pic_02.png
     * type_id : 0
     * type_name :
     */

    public String gc_description;
    /**
     * commis_rate has no key in the sample record, so it keeps the int default 0 when the source
     * leaves it out.
     */
    public int commis_rate;
    /**
     * These are primitive ints, so a missing value and a real 0 look the same. The sample itself
     * has gc_goods_num 0 and gc_virtual 0.
     */
    public int gc_goods_num;
    public int gc_id;
    public int gc_is_show;
    public String gc_keywords;
    public String gc_name;
    /**
     * Holds a different number from gc_id: 12 against 26 in the sample.
     */
    public int gc_parent_id;
    public String gc_title;
    public int gc_virtual;
    /**
     * The sample value is a full http URL, whereas CategoryEntity's gcPic sample is a relative
     * path.
     */
    public String image;
    public int type_id;
    /**
     * Empty in the sample, where type_id is 0.
     */
    public String type_name;

    public int getCommis_rate() {
        return commis_rate;
    }

    public void setCommis_rate(int commis_rate) {
        this.commis_rate = commis_rate;
    }

    public int getGc_goods_num() {
        return gc_goods_num;
    }

    public void setGc_goods_num(int gc_goods_num) {
        this.gc_goods_num = gc_goods_num;
    }

    public int getGc_id() {
        return gc_id;
    }

    public void setGc_id(int gc_id) {
        this.gc_id = gc_id;
    }

    public int getGc_is_show() {
        return gc_is_show;
    }

    public void setGc_is_show(int gc_is_show) {
        this.gc_is_show = gc_is_show;
    }

    public int getGc_parent_id() {
        return gc_parent_id;
    }

    public void setGc_parent_id(int gc_parent_id) {
        this.gc_parent_id = gc_parent_id;
    }

    public int getGc_virtual() {
        return gc_virtual;
    }

    public void setGc_virtual(int gc_virtual) {
        this.gc_virtual = gc_virtual;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getGc_description() {
        return gc_description;
    }

    public void setGc_description(String gc_description) {
        this.gc_description = gc_description;
    }

    public String getGc_keywords() {
        return gc_keywords;
    }

    public void setGc_keywords(String gc_keywords) {
        this.gc_keywords = gc_keywords;
    }

    public String getGc_name() {
        return gc_name;
    }

    public void setGc_name(String gc_name) {
        this.gc_name = gc_name;
    }

    public String getGc_title() {
        return gc_title;
    }

    public void setGc_title(String gc_title) {
        this.gc_title = gc_title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
