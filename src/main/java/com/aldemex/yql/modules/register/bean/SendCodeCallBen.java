/*
 * Serves two replies with one shape. A key a reply lacks leaves its field null, so a caller reads
 * only the field that belongs to the call it made: captcha after sending, operate after checking.
 */
package com.aldemex.yql.modules.register.bean;

/**
 * Reply of member/registersendcode (result.captcha) and of member/registercodecheck
 * (result.operate, "1" when the code matches).
 */
public class SendCodeCallBen {

    private int code;
    private String message;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String captcha;
        private String operate;

        public String getCaptcha() {
            return captcha;
        }

        public String getOperate() {
            return operate;
        }
    }
}
