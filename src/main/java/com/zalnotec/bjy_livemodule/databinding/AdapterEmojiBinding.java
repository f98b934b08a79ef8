/*
 * Binds the adapter_emoji layout, whose root is itself an ImageView, so the root and the emoji
 * image are one view. inflate creates the layout and bind casts the root and returns a binding
 * that exposes it twice.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;

public final class AdapterEmojiBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView ivEmoji;

    private AdapterEmojiBinding(@NonNull ImageView rootView, @NonNull ImageView ivEmoji) {
        this.rootView = rootView;
        this.ivEmoji = ivEmoji;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterEmojiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the ImageView itself; attaching afterward needs a non-null
        // parent, otherwise addView throws.
        View root = inflater.inflate(R.layout.adapter_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterEmojiBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No findViewById lookup is needed, because the root is the emoji view: ivEmoji and
        // getRoot() return the same object. A root of another type throws ClassCastException.
        ImageView ivEmoji = (ImageView) rootView;

        return new AdapterEmojiBinding((ImageView) rootView, ivEmoji);
    }
}
