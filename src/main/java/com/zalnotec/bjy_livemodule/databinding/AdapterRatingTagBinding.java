/*
 * Binds the adapter_rating_tag layout, whose root is a single TextView used for the tag text.
 * inflate creates it and bind casts the root and exposes that one view as both getRoot() and
 * tvText.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;

public final class AdapterRatingTagBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvText;

    private AdapterRatingTagBinding(@NonNull TextView rootView, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterRatingTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterRatingTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the TextView itself rather than parent; attaching afterward
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.adapter_rating_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterRatingTagBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There are no children to look up, so tvText is the root cast to TextView. Writing to
        // tvText changes the root view, and a root of another type throws ClassCastException.
        TextView tvText = (TextView) rootView;

        return new AdapterRatingTagBinding((TextView) rootView, tvText);
    }
}
