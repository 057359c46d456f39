// Stand-in for the xUtils 2 BitmapUtils (not served by any registry): display() hands the load to Glide 3 (URL or file path, off the main thread, cached), tied to no screen's lifecycle.
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class BitmapUtils {
    /**
     * Each view's running load. Glide 3 keeps it in the view's tag by default, but the app's code
     * reads and sets the tags of the views it hands to display() (e.g. the product pictures), so it
     * is kept here instead, as xUtils leaves the tag alone. Weakly both ways: the request holds the
     * view, and Glide holds a running request itself.
     */
    private static final Map<ImageView, WeakReference<Request>> REQUESTS = new WeakHashMap<>();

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
        // what into(ImageView) would pick from the view's scale type
        if (container.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            request = request.centerCrop();
        } else if (container.getScaleType() == ImageView.ScaleType.FIT_CENTER
                || container.getScaleType() == ImageView.ScaleType.FIT_START
                || container.getScaleType() == ImageView.ScaleType.FIT_END) {
            request = request.fitCenter();
        }
        request.into(new GlideDrawableImageViewTarget(container) {
            @Override
            public void setRequest(Request request) {
                REQUESTS.put(view, new WeakReference<>(request));
            }

            @Override
            public Request getRequest() {
                WeakReference<Request> running = REQUESTS.get(view);
                return running == null ? null : running.get();
            }
        });
    }
}
