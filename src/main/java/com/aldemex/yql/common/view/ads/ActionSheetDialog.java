/*
 * Builds a bottom sheet dialog in code, in a fixed order: builder creates the dialog, an empty
 * column for items and a cancel row below it; addSheetItem appends rows to that column; show
 * displays the dialog. Every row closes the dialog when tapped, and item rows then pass their
 * number to their listener. The window spans the full width, wraps its content and sits at the
 * bottom left on a transparent background.
 */
package com.aldemex.yql.common.view.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet of choices that rises from the bottom of the screen, built in code:
 * {@code new ActionSheetDialog(context).builder().addSheetItem(...).addSheetItem(...).show()}.
 * Tapping an item closes the sheet and reports the item's number (from 1, in the order added);
 * the "取消" row only closes it.
 */
public class ActionSheetDialog {

    /**
     * Only one colour is defined, and a null colour passed to addSheetItem falls back to it.
     */
    public enum SheetItemColor {
        Back("#000000");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    /**
     * The column holding the item rows; its child count gives the next item number. It is null
     * until builder runs.
     */
    private LinearLayout items;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Creates the (empty) sheet.
     */
    public ActionSheetDialog builder() {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        panel.addView(items);
        TextView cancel = row("取消", Color.GRAY);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        panel.addView(cancel);

        dialog = new Dialog(context);
        // Requested before setContentView, as the platform requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Numbers count from 1 in the order the items are added, so the third call gets 3. The
        // cancel row is outside this column, so it never shifts the numbers.
        final int which = items.getChildCount() + 1;
        TextView item = row(text, Color.parseColor((color == null ? SheetItemColor.Back : color).getColor()));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener runs with the sheet
                // already closing.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        items.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView row(String text, int color) {
        TextView row = new TextView(context);
        // 14dp of padding, converted with the screen density and truncated.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(Gravity.CENTER);
        // The single-argument setTextSize uses sp units, so the size follows the user's font
        // scale.
        row.setTextSize(17);
        row.setTextColor(color);
        row.setText(text);
        return row;
    }
}
