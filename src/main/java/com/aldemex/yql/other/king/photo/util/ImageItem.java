package com.aldemex.yql.other.king.photo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * One picked picture: its file path and a thumbnail decoded on first use.
 */
public class ImageItem {
    /** Longest side, in pixels, that the thumbnail is decoded down to (at least). */
    private static final int THUMBNAIL_SIZE = 300;

    public String imagePath;
    private Bitmap bitmap;

    public ImageItem(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * The thumbnail, decoded from the file with a power-of-two sample size; null when the file
     * cannot be decoded.
     */
    public Bitmap getBitmap() {
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            int sampleSize = 1;
            while (options.outWidth / (sampleSize * 2) >= THUMBNAIL_SIZE
                    && options.outHeight / (sampleSize * 2) >= THUMBNAIL_SIZE) {
                sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            bitmap = BitmapFactory.decodeFile(imagePath, options);
        }
        return bitmap;
    }
}
