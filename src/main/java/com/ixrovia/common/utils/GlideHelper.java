/*
 * Glide option presets, and loaders that skip the load when the context is null.
 */
package com.ixrovia.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 图片加载
 */
public class GlideHelper {
    public static RequestOptions getCommonOptions() {
        // ALL caches both the source and the transformed image on disk; each call returns a new
        // options object.
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public static RequestOptions getBannerOptions() {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
    }

    public static void loadBitmap(Context context, String url, ImageView imageView, RequestOptions options) {
        if (context == null) return;
        // asBitmap decodes the image as a still Bitmap, so animated sources show a single frame.
        Glide.with(context).asBitmap().load(url).apply(options).into(imageView);
    }

    public static void loadUrl(Context context, String url, ImageView imageView, Drawable placeholder, RequestOptions options) {
        if (context == null) return;
        // The placeholder shows until the url loads.
        Glide.with(context).load(url).apply(options.placeholder(placeholder)).into(imageView);
    }
}
