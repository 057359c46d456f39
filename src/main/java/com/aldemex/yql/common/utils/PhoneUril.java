package com.aldemex.yql.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PhoneUril {

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void callNumber(Activity activity, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        activity.startActivity(intent);
    }
}
