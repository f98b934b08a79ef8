/*
 * Wraps the adapter_header_comment_layout layout, exposing only its RelativeLayout root with no
 * child fields. inflate creates the view and passes it to bind, which null-checks it and casts it
 * to RelativeLayout.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;

public final class AdapterHeaderCommentLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private AdapterHeaderCommentLayoutBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterHeaderCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterHeaderCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the inflater returns the inflated root, and parent is used
        // only for layout params. addView then attaches it when asked, which requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.adapter_header_comment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterHeaderCommentLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RelativeLayout throws ClassCastException here.
        return new AdapterHeaderCommentLayoutBinding((RelativeLayout) rootView);
    }
}
