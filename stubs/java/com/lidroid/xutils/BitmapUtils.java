// Stand-in for the xUtils 2 BitmapUtils (not served by any registry): display() hands the load to Glide 3 (URL or file path, off the main thread, cached), tied to no screen's lifecycle.
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public class BitmapUtils {
    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    public void display(ImageView container, String uri) {
        display(container, uri, null);
    }

    /**
     * Loads the image at uri (an http(s) URL or a local file path) into container.
     */
    public void display(ImageView container, String uri, BitmapDisplayConfig config) {
        DrawableRequestBuilder<String> request = Glide.with(context.getApplicationContext()).load(uri);
        if (config != null) {
            if (config.getLoadFailedDrawable() != null) {
                request = request.error(config.getLoadFailedDrawable());
            }
            if (config.isShowOriginal()) {
                request = request.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            }
        }
        request.into(container);
    }
}
