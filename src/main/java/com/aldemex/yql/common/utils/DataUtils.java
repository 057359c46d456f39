package com.aldemex.yql.common.utils;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ListView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Pattern;

/**
 * Client information, phone-number check and the height of a ListView shown inside a scroll
 * view.
 */
public class DataUtils {

    /** Mainland mobile number: 11 digits, starting with 1 and then 3 to 9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * The client_info the requests send: app version, Android version and device, as JSON.
     */
    public static String geCommInfos(Context context, String packageName) {
        JSONObject info = new JSONObject();
        try {
            info.put("app_version", AppInfo.getAppVersionName(context, packageName));
            info.put("os", "android");
            info.put("os_version", Build.VERSION.RELEASE);
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info.toString();
    }

    public static boolean isMobileNum(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * Sets the list's height to that of all its rows and dividers, so a list inside a scroll view
     * shows every row.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView.getAdapter() == null) {
            return;
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = Utils.getTotalHeightofListView(listView);
        listView.setLayoutParams(params);
    }
}
