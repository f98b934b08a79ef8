/*
 * Wraps the adapter_foot_layout layout and exposes only its LinearLayout root, since no child
 * views are bound. inflate builds the view and bind checks it for null, casts it and stores it.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;

public final class AdapterFootLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private AdapterFootLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterFootLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterFootLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached so the returned view is its own root. Attaching
        // is done by hand with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_foot_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterFootLayoutBinding bind(@NonNull View rootView) {
        // Rejects null with a NullPointerException naming the parameter, even though callers are
        // annotated to pass non-null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new AdapterFootLayoutBinding((LinearLayout) rootView);
    }
}
