/*
 * Returns a square placeholder drawable the size of the text straight away for an image url. When
 * Glide delivers the bitmap, it fills the placeholder in and re-sets the TextView's text so it
 * redraws. The returned LevelListDrawable starts at level 0 with no image and switches to level 1
 * when loading succeeds.
 */
package com.zalnotec.bjy_livemodule.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixrovia.common.CommonApplication;

/**
 * 网络表情：先给出文字大小的空图，图片下载后填入并刷新 TextView
 */
public class URLImageParser {
    private final TextView textView;
    private final int size;

    public URLImageParser(TextView textView, float textSize) {
        this.textView = textView;
        // Truncated, so a text size of 42.7 gives 42-pixel images.
        this.size = (int) textSize;
    }

    public Drawable getDrawable(String url) {
        LevelListDrawable drawable = new LevelListDrawable();
        drawable.setBounds(0, 0, size, size);
        // Uses the application context, so the request follows the application's lifecycle rather
        // than an Activity's. The target requests a bitmap of size by size pixels.
        Glide.with(CommonApplication.getAppContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>(size, size) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                BitmapDrawable image = new BitmapDrawable(CommonApplication.getAppContext().getResources(), resource);
                // The bitmap is added as level 1 and the drawable switched to that level,
                // replacing the empty level 0.
                drawable.addLevel(1, 1, image);
                image.setBounds(0, 0, size, size);
                drawable.setLevel(1);
                // Setting the same text again makes the TextView lay out and draw afresh, picking
                // up the now-filled drawable.
                if (textView != null) textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return drawable;
    }
}
