package com.aldemex.yql.common.utils;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtils {

    /**
     * A system alert dialog builder, cancelable by Back and outside taps or not.
     */
    public static AlertDialog.Builder getAlertDialog(Context context, boolean cancelable) {
        return new AlertDialog.Builder(context).setCancelable(cancelable);
    }
}
