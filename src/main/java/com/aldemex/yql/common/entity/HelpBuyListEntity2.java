/*
 * Holds one help-buy record: ids, goods text, order marks, status, a chat room id, times, a
 * service phone and a participant count. It also holds one nested ImUserBean and a list of picture
 * entries whose type is nested in HelpBuyListEntity. All access goes through plain getters and
 * setters that store and return references unchanged. ImUserBean is an inner class, so each
 * instance is bound to an enclosing HelpBuyListEntity2 and cannot be created without one.
 */
package com.aldemex.yql.common.entity;

import java.util.List;

/**
 * Has only the implicit no-argument constructor: im_user and pics_list start as null, and
 * participants starts at 0.
 */
public class HelpBuyListEntity2 {
    private String id;
    private String member_id;
    private String goods_name;
    /**
     * A single String held apart from pics_list. Neither is derived from the other, so updating
     * one leaves the other unchanged.
     */
    private String goods_pics;
    private String goods_content;
    private String order_mark;
    /**
     * Status is text, so any check on it must compare strings with equals and allow for null.
     */
    private String suda_order;
    private String status;
    private String chatroom_id;
    private String ctime;
    private String utime;
    private String server_tel;
    /**
     * An int, so an unset count reads as 0, the same as a record with no participants.
     */
    private int participants;

    /**
     * Null until setIm_user is called. Because ImUserBean is an inner class, the stored instance
     * also holds a reference to the HelpBuyListEntity2 it was created from, which need not be this
     * one.
     */
    private ImUserBean im_user;
    /**
     * The element type is declared in HelpBuyListEntity, so any change to that nested type changes
     * what this list carries.
     */
    private List<HelpBuyListEntity.HelpBuyPicsList> pics_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_pics() {
        return goods_pics;
    }

    public void setGoods_pics(String goods_pics) {
        this.goods_pics = goods_pics;
    }

    public String getGoods_content() {
        return goods_content;
    }

    public void setGoods_content(String goods_content) {
        this.goods_content = goods_content;
    }

    public String getOrder_mark() {
        return order_mark;
    }

    public void setOrder_mark(String order_mark) {
        this.order_mark = order_mark;
    }

    public String getSuda_order() {
        return suda_order;
    }

    public void setSuda_order(String suda_order) {
        this.suda_order = suda_order;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getChatroom_id() {
        return chatroom_id;
    }

    public void setChatroom_id(String chatroom_id) {
        this.chatroom_id = chatroom_id;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public String getServer_tel() {
        return server_tel;
    }

    public void setServer_tel(String server_tel) {
        this.server_tel = server_tel;
    }

    public int getParticipants() {
        return participants;
    }

    public void setParticipants(int participants) {
        this.participants = participants;
    }

    public ImUserBean getIm_user() {
        return im_user;
    }

    public void setIm_user(ImUserBean im_user) {
        this.im_user = im_user;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result alter this
     * record.
     */
    public List<HelpBuyListEntity.HelpBuyPicsList> getPics_list() {
        return pics_list;
    }

    /**
     * Keeps the caller's list reference without copying.
     */
    public void setPics_list(List<HelpBuyListEntity.HelpBuyPicsList> pics_list) {
        this.pics_list = pics_list;
    }

    /**
     * A non-static inner class. Its implicit constructor takes the enclosing instance as a hidden
     * argument, so outside this class's instance code it must be created as outer.new
     * ImUserBean().
     */
    public class ImUserBean {
        private String id;
        private String uqi_member_id;
        private String uqi_member_avatar;
        private String im_uuid;
        private String im_username;
        private String im_password;
        private String im_nickname;
        /**
         * im_duration and the two notification fields are text, so reading any of them as a number
         * or an on/off value is left to callers.
         */
        private String im_duration;
        private String im_notification_no_disturbing;
        private String im_notification_display_style;
        private String im_status;
        private String platform;
        /**
         * These belong to the IM user and are separate from the outer record's ctime and utime.
         * Inside ImUserBean, an unqualified ctime or getCtime refers to this class's own member,
         * which shadows the outer one.
         */
        private String ctime;
        private String mtime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUqi_member_id() {
            return uqi_member_id;
        }

        public void setUqi_member_id(String uqi_member_id) {
            this.uqi_member_id = uqi_member_id;
        }

        public String getUqi_member_avatar() {
            return uqi_member_avatar;
        }

        public void setUqi_member_avatar(String uqi_member_avatar) {
            this.uqi_member_avatar = uqi_member_avatar;
        }

        public String getIm_uuid() {
            return im_uuid;
        }

        public void setIm_uuid(String im_uuid) {
            this.im_uuid = im_uuid;
        }

        public String getIm_username() {
            return im_username;
        }

        public void setIm_username(String im_username) {
            this.im_username = im_username;
        }

        public String getIm_password() {
            return im_password;
        }

        public void setIm_password(String im_password) {
            this.im_password = im_password;
        }

        public String getIm_nickname() {
            return im_nickname;
        }

        public void setIm_nickname(String im_nickname) {
            this.im_nickname = im_nickname;
        }

        public String getIm_duration() {
            return im_duration;
        }

        public void setIm_duration(String im_duration) {
            this.im_duration = im_duration;
        }

        public String getIm_notification_no_disturbing() {
            return im_notification_no_disturbing;
        }

        public void setIm_notification_no_disturbing(String im_notification_no_disturbing) {
            this.im_notification_no_disturbing = im_notification_no_disturbing;
        }

        public String getIm_notification_display_style() {
            return im_notification_display_style;
        }

        public void setIm_notification_display_style(String im_notification_display_style) {
            this.im_notification_display_style = im_notification_display_style;
        }

        public String getIm_status() {
            return im_status;
        }

        public void setIm_status(String im_status) {
            this.im_status = im_status;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getMtime() {
            return mtime;
        }

        public void setMtime(String mtime) {
            this.mtime = mtime;
        }
    }
}
