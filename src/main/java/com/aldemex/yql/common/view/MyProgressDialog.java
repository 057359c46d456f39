/*
 * Builds a loading dialog entirely in code: a vertical panel with a spinner above a white message,
 * on a translucent black background, centred in a window with no title bar. Callers get one from
 * createDialog and set its text with setMessage, which returns the dialog so the call can be
 * chained before show.
 */
package com.aldemex.yql.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "loading" dialog: a spinner with a message on a dark rounded panel.
 */
public class MyProgressDialog extends Dialog {

    private final TextView mMessage;

    private MyProgressDialog(Context context) {
        super(context);
        // This must come before setContentView, because the platform rejects window feature
        // requests made after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(context, 16);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(pad, pad, pad, pad);
        // The 0xCC alpha makes the black panel about 80% opaque.
        panel.setBackgroundColor(0xCC000000);
        panel.addView(new ProgressBar(context));
        mMessage = new TextView(context);
        mMessage.setTextColor(Color.WHITE);
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setPadding(0, pad / 2, 0, 0);
        panel.addView(mMessage);
        setContentView(panel);
        if (getWindow() != null) {
            // A transparent window background hides the default dialog frame, so only the panel
            // shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    public static MyProgressDialog createDialog(Activity activity) {
        return new MyProgressDialog(activity);
    }

    /**
     * Sets the text under the spinner.
     */
    public MyProgressDialog setMessage(String message) {
        mMessage.setText(message);
        return this;
    }

    /**
     * Converts dp to pixels for this screen and truncates the result; for example, 16dp at density
     * 2 gives 32px.
     */
    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
