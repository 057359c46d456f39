/*
 * Gives read access to a parsed member/login reply: code, then result with the session token,
 * member, city and store details and, in im_user, the IM login. Unlike most replies here it has no
 * message field, so a message key in the reply is not readable through this bean. Every value
 * except code is a string.
 */
package com.aldemex.yql.modules.register.bean;

/**
 * Reply of member/login (Retrofit): the session token and member details, and the IM account
 * of a level-2 member.
 */
public class MemberLoginResponseBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String access_token;
        private String avatar;
        private String city_id;
        private String city_name;
        /**
         * Kept as a string, so a caller that needs a number must parse it and handle a null or
         * non-numeric value.
         */
        private String expires_in;
        private String member_level;
        private String user_name;
        private String usertruename;
        private String store_id;
        /**
         * Null when the reply has no im_user object, so callers check it before reading the IM
         * account.
         */
        private ImUserBean im_user;

        public String getAccess_token() {
            return access_token;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getExpires_in() {
            return expires_in;
        }

        public String getMember_level() {
            return member_level;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUsertruename() {
            return usertruename;
        }

        public String getStore_id() {
            return store_id;
        }

        public ImUserBean getIm_user() {
            return im_user;
        }

        public static class ImUserBean {

            private String im_username;
            private String im_password;
            private String im_nickname;

            public String getIm_username() {
                return im_username;
            }

            public String getIm_password() {
                return im_password;
            }

            public String getIm_nickname() {
                return im_nickname;
            }
        }
    }
}
