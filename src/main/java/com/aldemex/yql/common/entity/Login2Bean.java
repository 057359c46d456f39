package com.aldemex.yql.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Result of login/login: the platforms the account may log in to, each with its own token and
 * API address. Serializable because it is passed to the platform picker.
 */
public class Login2Bean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<PlatformListBean> platform_list;

    public List<PlatformListBean> getPlatform_list() {
        return platform_list;
    }

    public static class PlatformListBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String user_name;
        private String usertruename;
        private String access_token;
        private String expires_in;
        private PlatformInfoBean platform_info;

        public String getUser_name() {
            return user_name;
        }

        public String getUsertruename() {
            return usertruename;
        }

        public String getAccess_token() {
            return access_token;
        }

        public String getExpires_in() {
            return expires_in;
        }

        public PlatformInfoBean getPlatform_info() {
            return platform_info;
        }

        /**
         * The platform's name, logo and the base address of its API (mapi_url, without the
         * trailing slash).
         */
        public static class PlatformInfoBean implements Serializable {

            private static final long serialVersionUID = 1L;

            private String platform_name;
            private String logo;
            private String mapi_url;

            public String getPlatform_name() {
                return platform_name;
            }

            public String getLogo() {
                return logo;
            }

            public String getMapi_url() {
                return mapi_url;
            }
        }
    }
}
