package com.aldemex.yql.common.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarUtil {

    /**
     * Shows the message in a short Snackbar at the bottom of the screen the view is in.
     */
    public static void ShortSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }
}
