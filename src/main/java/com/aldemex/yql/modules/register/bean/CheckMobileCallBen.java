package com.aldemex.yql.modules.register.bean;

/**
 * Reply of member/membermobilecheck: code 1000 when the mobile number may register, otherwise
 * the message says why not.
 */
public class CheckMobileCallBen {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
