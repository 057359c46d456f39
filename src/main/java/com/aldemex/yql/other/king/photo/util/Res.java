package com.aldemex.yql.other.king.photo.util;

import android.content.Context;

/**
 * Looks up the app's string resources by name.
 */
public class Res {
    private static Context context;

    public static void init(Context context) {
        Res.context = context.getApplicationContext();
    }

    /**
     * The string resource of that name; "" when there is none.
     */
    public static String getString(String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
