/*
 * Shows short toasts from text or a string resource id. showShort is the same as the text overload
 * of show.
 */
package com.aldemex.yql.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts, from a text or a string resource.
 */
public class ToastUtil {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The int is taken as a string resource id, not as a number to print.
     */
    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, String text) {
        show(context, text);
    }
}
