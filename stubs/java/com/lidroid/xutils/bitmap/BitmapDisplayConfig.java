// Stand-in for the xUtils 2 BitmapDisplayConfig (not served by any registry): how BitmapUtils.display shows an image.
package com.lidroid.xutils.bitmap;

import android.graphics.drawable.Drawable;

public class BitmapDisplayConfig {
    private Drawable loadFailedDrawable;
    private boolean showOriginal;

    /**
     * Shown when the image can't be loaded.
     */
    public void setLoadFailedDrawable(Drawable loadFailedDrawable) {
        this.loadFailedDrawable = loadFailedDrawable;
    }

    public Drawable getLoadFailedDrawable() {
        return loadFailedDrawable;
    }

    /**
     * true: decode at the image's own size; false: scale to the view.
     */
    public void setShowOriginal(boolean showOriginal) {
        this.showOriginal = showOriginal;
    }

    public boolean isShowOriginal() {
        return showOriginal;
    }
}
