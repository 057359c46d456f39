/*
 * Carries one interaction post: its counters, timestamps, status text, the posting member's
 * profile, a list of comment records and a list of picture strings. The class and its two nested
 * types implement Serializable. Because Comments and Member_info are inner classes, each instance
 * holds a hidden reference to its enclosing InterActionEntity, and Java serialization writes that
 * object out along with it. No method computes anything, and every getter returns the stored value
 * or reference as is.
 */
package com.aldemex.yql.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so the JVM derives one from the class structure. Adding, removing
 * or retyping fields changes it, and previously serialized forms then fail to deserialize with
 * InvalidClassException.
 */
public class InterActionEntity implements Serializable {

    /**
     * The three counts (collection, comments, support) are held as text, so a caller needing
     * arithmetic must parse them. For example, Integer.parseInt("12") gives 12, while a null or
     * non-numeric value throws NumberFormatException.
     */
    private String collection_count;
    private String comments_count;
    /**
     * ctime and utime are free-form strings; nothing here checks their format or that utime comes
     * after ctime.
     */
    private String ctime;
    private String id;
    /**
     * This member_id is separate from the member_id inside member_info, and no code here keeps the
     * two equal.
     */
    private String member_id;
    private String msg;
    private String orderby;
    /**
     * status and orderby are opaque text; this class attaches no meaning to any value.
     */
    private String status;
    private String support_count;
    private String utime;
    /**
     * The three if_ flags are primitive ints, so unlike the String fields they never read as null.
     * An object that never had them set reports 0 for each.
     */
    private int if_collect;
    private int if_comments;
    private int if_support;

    /**
     * Returns the stored int unchanged; no range check limits it to 0 or 1.
     */
    public int getIf_collect() {
        return if_collect;
    }

    public void setIf_collect(int if_collect) {
        this.if_collect = if_collect;
    }

    public int getIf_comments() {
        return if_comments;
    }

    public void setIf_comments(int if_comments) {
        this.if_comments = if_comments;
    }

    public int getIf_support() {
        return if_support;
    }

    public void setIf_support(int if_support) {
        this.if_support = if_support;
    }

    /**
     * Profile of the member behind this post. It is null until setMember_info is called, so
     * callers must check before reading through it.
     */
    private Member_info member_info;

    /**
     * The list is stored and returned by reference, so adding to the list obtained from
     * getComments changes this object. comments_count is not updated to match.
     */
    private List<Comments> comments;

    public List<Comments> getComments() {
        return comments;
    }

    public void setComments(List<Comments> comments) {
        this.comments = comments;
    }

    /**
     * Inner class with a fixed serialVersionUID of 1L, so adding or removing its fields does not
     * by itself change the identifier checked during deserialization; the outer class and
     * Member_info have computed identifiers instead. Serializing a Comments instance also writes
     * its enclosing InterActionEntity.
     */
    public class Comments implements Serializable {
        private static final long serialVersionUID = 1L;
        private String collection;
        /**
         * The comment text. It shares its name with the outer comments list but is a single
         * String.
         */
        private String comments;
        private String ctime;
        /**
         * Sender and receiver are each stored as an id and a name; nothing keeps a name in step
         * with its id.
         */
        private String from_memberid;
        private String from_membername;
        private String id;
        /**
         * releaseid is stored as given; nothing here checks that it matches the id of the
         * enclosing object.
         */
        private String releaseid;
        /**
         * collection and support hold text rather than numbers, in contrast with the outer class's
         * int if_ fields.
         */
        private String support;
        private String to_memberid;
        private String to_membername;
        /**
         * type is an uninterpreted String; no constants or checks restrict it.
         */
        private String type;
        private String utime;

        public String getCollection() {
            return collection;
        }

        public void setCollection(String collection) {
            this.collection = collection;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getFrom_memberid() {
            return from_memberid;
        }

        public void setFrom_memberid(String from_memberid) {
            this.from_memberid = from_memberid;
        }

        public String getFrom_membername() {
            return from_membername;
        }

        public void setFrom_membername(String from_membername) {
            this.from_membername = from_membername;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }


        public String getReleaseid() {
            return releaseid;
        }

        public void setReleaseid(String releaseid) {
            this.releaseid = releaseid;
        }

        public String getSupport() {
            return support;
        }

        public void setSupport(String support) {
            this.support = support;
        }

        public String getTo_memberid() {
            return to_memberid;
        }

        public void setTo_memberid(String to_memberid) {
            this.to_memberid = to_memberid;
        }

        public String getTo_membername() {
            return to_membername;
        }

        public void setTo_membername(String to_membername) {
            this.to_membername = to_membername;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUtime() {
            return utime;
        }

        public void setUtime(String utime) {
            this.utime = utime;
        }
    }
    /**
     * Inner Serializable class with no declared serialVersionUID, so like the outer class its
     * identifier is computed from its structure. Each instance keeps a reference to the
     * InterActionEntity it was created through.
     */
    public class Member_info implements Serializable {
        /**
         * Balances and points are Strings, so amounts must be parsed by the caller; for example,
         * new BigDecimal("10.50") keeps both decimal places.
         */
        private String available_predeposit;
        private String available_rc_balance;
        /**
         * The freeze_ fields sit beside the available_ ones with no relation enforced; nothing
         * here adds or compares them.
         */
        private String freeze_predeposit;
        private String freeze_rc_balance;
        private String inform_allow;
        private String inviter_id;
        /**
         * is_allowtalk, is_buy, inform_allow and the _bind fields are kept as text. This class
         * gives no meaning to any value and reads each back exactly as set.
         */
        private String is_allowtalk;
        private String is_buy;
        /**
         * The area, city and province ids and areainfo are independent strings; setting one does
         * not update the others.
         */
        private String member_areaid;
        private String member_areainfo;
        private String member_avatar;
        private String member_cityid;
        private String member_email;
        private String member_email_bind;
        private String member_exppoints;
        private String member_id;
        /**
         * Current and previous login details are separate fields; nothing here copies the current
         * value into the old one when a new login is set.
         */
        private String member_login_ip;
        private String member_login_num;
        private String member_login_time;
        private String member_mobile;
        private String member_mobile_bind;
        private String member_name;
        private String member_old_login_ip;
        private String member_old_login_time;
        private String member_passwd;
        private String member_points;
        private String member_privacy;
        private String member_provinceid;
        private String member_qq;
        private String member_seller_id;
        private String member_sex;
        private String member_snsvisitnum;
        private String member_state;
        private String member_time;
        private String member_title;
        private String member_truename;
        private String member_ww;

        public String getAvailable_predeposit() {
            return available_predeposit;
        }

        public void setAvailable_predeposit(String available_predeposit) {
            this.available_predeposit = available_predeposit;
        }

        public String getAvailable_rc_balance() {
            return available_rc_balance;
        }

        public void setAvailable_rc_balance(String available_rc_balance) {
            this.available_rc_balance = available_rc_balance;
        }

        public String getFreeze_predeposit() {
            return freeze_predeposit;
        }

        public void setFreeze_predeposit(String freeze_predeposit) {
            this.freeze_predeposit = freeze_predeposit;
        }

        public String getFreeze_rc_balance() {
            return freeze_rc_balance;
        }

        public void setFreeze_rc_balance(String freeze_rc_balance) {
            this.freeze_rc_balance = freeze_rc_balance;
        }

        public String getInform_allow() {
            return inform_allow;
        }

        public void setInform_allow(String inform_allow) {
            this.inform_allow = inform_allow;
        }

        public String getInviter_id() {
            return inviter_id;
        }

        public void setInviter_id(String inviter_id) {
            this.inviter_id = inviter_id;
        }

        public String getIs_allowtalk() {
            return is_allowtalk;
        }

        public void setIs_allowtalk(String is_allowtalk) {
            this.is_allowtalk = is_allowtalk;
        }

        public String getIs_buy() {
            return is_buy;
        }

        public void setIs_buy(String is_buy) {
            this.is_buy = is_buy;
        }

        public String getMember_areaid() {
            return member_areaid;
        }

        public void setMember_areaid(String member_areaid) {
            this.member_areaid = member_areaid;
        }

        public String getMember_areainfo() {
            return member_areainfo;
        }

        public void setMember_areainfo(String member_areainfo) {
            this.member_areainfo = member_areainfo;
        }

        public String getMember_avatar() {
            return member_avatar;
        }

        public void setMember_avatar(String member_avatar) {
            this.member_avatar = member_avatar;
        }

        public String getMember_cityid() {
            return member_cityid;
        }

        public void setMember_cityid(String member_cityid) {
            this.member_cityid = member_cityid;
        }

        public String getMember_email() {
            return member_email;
        }

        public void setMember_email(String member_email) {
            this.member_email = member_email;
        }

        public String getMember_email_bind() {
            return member_email_bind;
        }

        public void setMember_email_bind(String member_email_bind) {
            this.member_email_bind = member_email_bind;
        }

        public String getMember_exppoints() {
            return member_exppoints;
        }

        public void setMember_exppoints(String member_exppoints) {
            this.member_exppoints = member_exppoints;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getMember_login_ip() {
            return member_login_ip;
        }

        public void setMember_login_ip(String member_login_ip) {
            this.member_login_ip = member_login_ip;
        }

        public String getMember_login_num() {
            return member_login_num;
        }

        public void setMember_login_num(String member_login_num) {
            this.member_login_num = member_login_num;
        }

        public String getMember_login_time() {
            return member_login_time;
        }

        public void setMember_login_time(String member_login_time) {
            this.member_login_time = member_login_time;
        }

        public String getMember_mobile() {
            return member_mobile;
        }

        public void setMember_mobile(String member_mobile) {
            this.member_mobile = member_mobile;
        }

        public String getMember_mobile_bind() {
            return member_mobile_bind;
        }

        public void setMember_mobile_bind(String member_mobile_bind) {
            this.member_mobile_bind = member_mobile_bind;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getMember_old_login_ip() {
            return member_old_login_ip;
        }

        public void setMember_old_login_ip(String member_old_login_ip) {
            this.member_old_login_ip = member_old_login_ip;
        }

        public String getMember_old_login_time() {
            return member_old_login_time;
        }

        public void setMember_old_login_time(String member_old_login_time) {
            this.member_old_login_time = member_old_login_time;
        }

        public String getMember_passwd() {
            return member_passwd;
        }

        public void setMember_passwd(String member_passwd) {
            this.member_passwd = member_passwd;
        }

        public String getMember_points() {
            return member_points;
        }

        public void setMember_points(String member_points) {
            this.member_points = member_points;
        }

        public String getMember_privacy() {
            return member_privacy;
        }

        public void setMember_privacy(String member_privacy) {
            this.member_privacy = member_privacy;
        }

        public String getMember_provinceid() {
            return member_provinceid;
        }

        public void setMember_provinceid(String member_provinceid) {
            this.member_provinceid = member_provinceid;
        }

        public String getMember_qq() {
            return member_qq;
        }

        public void setMember_qq(String member_qq) {
            this.member_qq = member_qq;
        }

        public String getMember_seller_id() {
            return member_seller_id;
        }

        public void setMember_seller_id(String member_seller_id) {
            this.member_seller_id = member_seller_id;
        }

        public String getMember_sex() {
            return member_sex;
        }

        public void setMember_sex(String member_sex) {
            this.member_sex = member_sex;
        }

        public String getMember_snsvisitnum() {
            return member_snsvisitnum;
        }

        public void setMember_snsvisitnum(String member_snsvisitnum) {
            this.member_snsvisitnum = member_snsvisitnum;
        }

        public String getMember_state() {
            return member_state;
        }

        public void setMember_state(String member_state) {
            this.member_state = member_state;
        }

        public String getMember_time() {
            return member_time;
        }

        public void setMember_time(String member_time) {
            this.member_time = member_time;
        }

        public String getMember_title() {
            return member_title;
        }

        public void setMember_title(String member_title) {
            this.member_title = member_title;
        }

        public String getMember_truename() {
            return member_truename;
        }

        public void setMember_truename(String member_truename) {
            this.member_truename = member_truename;
        }

        public String getMember_ww() {
            return member_ww;
        }

        public void setMember_ww(String member_ww) {
            this.member_ww = member_ww;
        }
    }

    /**
     * Stores the count as text without parsing, so an empty string and "0" remain distinct values.
     */
    public String getCollection_count() {
        return collection_count;
    }

    public void setCollection_count(String collection_count) {
        this.collection_count = collection_count;
    }

    public String getComments_count() {
        return comments_count;
    }

    public void setComments_count(String comments_count) {
        this.comments_count = comments_count;
    }

    /**
     * The outer ctime and utime are separate from the identically named fields in Comments, and
     * each object keeps its own.
     */
    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOrderby() {
        return orderby;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSupport_count() {
        return support_count;
    }

    public void setSupport_count(String support_count) {
        this.support_count = support_count;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    /**
     * Returns the nested profile by reference, so changes made through it alter this entity.
     */
    public Member_info getMember_info() {
        return member_info;
    }

    public void setMember_info(Member_info member_info) {
        this.member_info = member_info;
    }
    /**
     * Picture list, stored and returned by reference and null until setInteractive_albumpic is
     * called. An empty list and a null list are distinct states that a caller must both handle.
     */
    private List<String> interactive_albumpic;

    public List<String> getInteractive_albumpic() {
        return interactive_albumpic;
    }

    public void setInteractive_albumpic(List<String> interactive_albumpic) {
        this.interactive_albumpic = interactive_albumpic;
    }
}
