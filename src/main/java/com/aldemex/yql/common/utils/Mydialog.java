/*
 * Builds a title-less prompt entirely in code: a white vertical layout holds a centred message
 * above a row of two equal-width buttons. The constructor wires both buttons once. setMessage and
 * setConfirmButton can be called at any time afterwards, because the confirm click reads the
 * listener field only when tapped.
 */
package com.aldemex.yql.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A prompt with a message, "取消" and "确定". Cancel closes it; confirm calls the listener set by
 * setConfirmButton and leaves closing to the listener.
 */
public class Mydialog extends Dialog {

    private final TextView messageView;

    private DialogInterface.OnClickListener confirmListener;

    public Mydialog(Context context) {
        super(context);
        // Must come before setContentView at the end of the constructor, because a window feature
        // requested after the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Base padding in pixels is 16 dp, e.g. 32 px at density 2.0. The message gets twice this
        // above and below.
        int pad = dp(context, 16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth(dp(context, 260));

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.BLACK);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setPadding(pad, pad * 2, pad, pad * 2);
        root.addView(messageView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm does nothing and the dialog stays open. The
                // listener receives this dialog and BUTTON_POSITIVE.
                if (confirmListener != null) {
                    confirmListener.onClick(Mydialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        // Each button gets width 0 and weight 1, so the two split the row evenly.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        setContentView(root);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setConfirmButton(DialogInterface.OnClickListener listener) {
        confirmListener = listener;
    }

    /**
     * Converts dp to pixels using the screen density, truncating the result, e.g. 260 dp at
     * density 1.5 gives 390.
     */
    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
