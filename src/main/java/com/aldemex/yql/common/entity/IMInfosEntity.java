/*
 * Holds a list of member records and one group record as plain mutable data, with no logic beyond
 * getters and setters. Both nested classes are inner (non-static) classes, so code outside an
 * IMInfosEntity instance must write outer.new Members() or outer.new GroupInfo() to create one.
 */
package com.aldemex.yql.common.entity;

import java.util.List;

public class IMInfosEntity {
    /**
     * Stored under the name members_android but read and written through getMembers and
     * setMembers. The field stays null until setMembers is called, and the getter hands back that
     * same list object rather than a copy.
     */
    private List<Members> members_android ;
    private GroupInfo groupinfo;

    public List<Members> getMembers() {
        return members_android;
    }

    public void setMembers(List<Members> members_android) {
        this.members_android = members_android;
    }

    public GroupInfo getGroupInfo() {
        return groupinfo;
    }

    public void setGroupInfo(GroupInfo groupinfo) {
        this.groupinfo = groupinfo;
    }


    /**
     * Every field is a String with no parsing or validation, and any field that was never set
     * reads as null.
     */
    public class Members {
        private String im_avatar;
        private String id;
        private String im_nickname;
        private String im_username;
        private String im_uuid;
        private String uqi_member_avatar;

        public String getIm_avatar() {
            return im_avatar;
        }
        public void setIm_avatar(String im_avatar) {
            this.im_avatar = im_avatar;
        }
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getIm_nickname() {
            return im_nickname;
        }
        public void setIm_nickname(String im_nickname) {
            this.im_nickname = im_nickname;
        }
        public String getIm_username() {
            return im_username;
        }
        public void setIm_username(String im_username) {
            this.im_username = im_username;
        }
        public String getIm_uuid() {
            return im_uuid;
        }
        public void setIm_uuid(String im_uuid) {
            this.im_uuid = im_uuid;
        }
        public String getUqi_member_avatar() {
            return uqi_member_avatar;
        }
        public void setUqi_member_avatar(String uqi_member_avatar) {
            this.uqi_member_avatar = uqi_member_avatar;
        }
    }

    public class GroupInfo{
        private String im_groupname;

        public String getIm_groupname() {
            return im_groupname;
        }

        public void setIm_groupname(String im_groupname) {
            this.im_groupname = im_groupname;
        }
    }
}
