package com.aldemex.yql.common.utils;

import android.content.Context;

import java.io.File;

/**
 * SharedPreferences keys (each key's value is its own name) and a few values shared between
 * screens while the app runs.
 */
public class Constant {

    // Session and member, saved at login
    public static final String ACCESSTOKEN = "ACCESSTOKEN";
    public static final String EXPIRESIN = "EXPIRESIN";
    public static final String CLIENTINFO = "CLIENTINFO";
    public static final String BASE_SERVER_URL = "BASE_SERVER_URL";
    /** Member level: "1" ordinary, "2" member, "3" applied and under review. */
    public static final String STATE = "STATE";
    public static final String UERID = "UERID";
    public static final String USERNAME = "USERNAME";
    public static final String PASS_WORD = "PASS_WORD";
    public static final String NICKNAME = "NICKNAME";
    public static final String AVATAR = "AVATAR";
    public static final String STOREID = "STOREID";
    public static final String CITYID = "CITYID";
    public static final String CITYNAME = "CITYNAME";
    public static final String IS_VISITOR_MODLE = "IS_VISITOR_MODLE";

    // Default receiving address, saved from member/basic
    public static final String TRUE_NAME = "TRUE_NAME";
    public static final String MOB_PHONE = "MOB_PHONE";
    public static final String AREA_INFO = "AREA_INFO";
    public static final String ADDRESS = "ADDRESS";

    // Other saved values
    public static final String GOODID = "GOODID";
    public static final String ORDERSN = "ORDERSN";
    public static final String IM_TYPE = "IM_TYPE";
    public static final String carType = "carType";

    // Saved flags
    public static final String isLogined = "isLogined";
    public static final String isPalySplash = "isPalySplash";
    public static final String isTipsLater = "isTipsLater";

    // WeChat Pay: the app's registered id and signing key go here (none is shipped)
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_API_KEY = "YOUR_WX_API_KEY";

    // The order being paid, handed from the order screens to the payment screens
    public static String PAY_SN = "";
    public static double TOTAL_FEE = 0;
    public static String DEFAULTPAYCHANNEL = "";

    /** Whether the unread-message dot shows. */
    public static boolean isCirShow = false;
    /** Set when the login has expired and the user was logged out. */
    public static boolean isExpire = false;

    /**
     * Folder for downloaded media (chat history pictures and voice), created when missing.
     */
    public static String pathAd(Context context) {
        File dir = new File(context.getFilesDir(), "ad");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
