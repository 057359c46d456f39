package com.aldemex.yql.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * Loads pictures (a URL, a local file path or a drawable) into image views, through Glide.
 */
public class ImageLoaderUtil {

    /**
     * The picture at url; the placeholder shows while it loads and when it fails.
     */
    public static void load(Context context, ImageView imageView, String url, int placeholderResId) {
        Glide.with(context).load(url).placeholder(placeholderResId).error(placeholderResId).into(imageView);
    }

    public static void load(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView) {
        load(context, imageView, url);
    }

    public static void load(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * The picture at url, cropped to fill the view when centerCrop is set, else fitted whole.
     */
    public static void load(Context context, boolean centerCrop, String url, ImageView imageView) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        if (centerCrop) {
            request.centerCrop();
        } else {
            request.fitCenter();
        }
        request.into(imageView);
    }

    /**
     * The picture at url with no placeholder.
     */
    public static void loadNormal(Context context, ImageView imageView, String url) {
        load(context, imageView, url);
    }
}
