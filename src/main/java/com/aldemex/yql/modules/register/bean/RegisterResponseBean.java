/*
 * Gives read access to a parsed member/memberregister reply. Success is compared as the string "1"
 * in result.operate, and result stays null when the reply has none.
 */
package com.aldemex.yql.modules.register.bean;

/**
 * Reply of member/memberregister: result.operate is "1" when the member was registered.
 */
public class RegisterResponseBean {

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

        private String operate;

        public String getOperate() {
            return operate;
        }
    }
}
