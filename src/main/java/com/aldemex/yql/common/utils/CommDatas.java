package com.aldemex.yql.common.utils;

import org.apache.http.client.CookieStore;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * State shared between screens while the app runs, and the SharedPreferences keys of the chat
 * (IM) account (each key's value is its own name).
 */
public class CommDatas {

    // SharedPreferences keys of the chat account and the chat groups
    public static final String HXUSERNAME = "HXUSERNAME";
    public static final String HXPWD = "HXPWD";
    public static final String HXNICKNAME = "HXNICKNAME";
    /** The group of the chat being opened. */
    public static final String HXGROUPID = "HXGROUPID";
    /** The groups whose chat was opened, each preceded by a comma. */
    public static final String HXGROUPIDARRAY = "HXGROUPIDARRAY";

    /** City used while none is saved: 郑州, the city the app resets to on logout. */
    public static final String CITYID = "410100";

    /** Session cookie of the Retrofit calls ("NAME=value"), set from the last Set-Cookie. */
    public static String SessionId;
    /** Every Set-Cookie header the Retrofit calls received. */
    public static HashSet<String> cookiesSet;
    /** Cookies of the xUtils login / SMS-code calls, sent again by the next such call. */
    public static CookieStore sessionId;

    /** A login request is running, so a second one is not started. */
    public static boolean isLogining = false;
    /** The user chose "later" on the membership tip. */
    public static boolean tipsLater = false;
    public static boolean isUploadAvater = false;
    public static boolean isFromOrder = false;
    public static boolean isChanged = false;
    /** The chat group still exists (it has members). */
    public static boolean unDissoluted = false;

    /** Name of the chat group being opened. */
    public static String IMGroupNam = "";
    /** Set when the model list was opened from a chat to pick a car type for it. */
    public static String isIMCarType = "";
    public static String recommondInfos = "";
    /** "闪购" while a flash sale is being bought, else "". */
    public static String salesType = "";

    /** The picture slot the camera or album result belongs to (registration). */
    public static int PicId;
    /** Picture slot id → saved local path (registration). */
    public static Map<String, String> picsRegister = new HashMap<>();

    /** Delivery choice per store id while confirming an order. */
    public static HashMap<String, String> orderInfos = new HashMap<>();
    public static StringBuffer smsSb;
    /** Local path of the last saved picture, read by the upload that follows. */
    public static String xmPicPath = "";
}
