package com.aldemex.yql.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;

import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenShootUtil {

    /**
     * Draws the whole content of the scroll view, including the parts scrolled out of sight, into
     * one picture, and also writes it as a JPEG to savePath.
     */
    public static Bitmap getScrollViewBitmap(NestedScrollView scrollView, String savePath) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(scrollView.getWidth(), 1), Math.max(height, 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Drawn directly, the scroll view draws its content from the top at any scroll position.
        scrollView.draw(canvas);

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(savePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        return bitmap;
    }
}
