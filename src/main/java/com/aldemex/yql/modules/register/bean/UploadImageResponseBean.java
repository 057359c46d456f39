/*
 * Gives read access to a parsed member/imageupload reply: code and result.member_pics, which read
 * as 0 or null when the reply lacks them.
 */
package com.aldemex.yql.modules.register.bean;

/**
 * Reply of member/imageupload: result.member_pics identifies the uploaded picture.
 */
public class UploadImageResponseBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String member_pics;

        public String getMember_pics() {
            return member_pics;
        }
    }
}
