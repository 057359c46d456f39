/*
 * Puts text on the system clipboard as a plain-text clip, replacing whatever the clipboard held.
 */
package com.aldemex.yql.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CopyUtils {

    /**
     * Puts the text on the clipboard.
     */
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "text" only describes the clip.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
