/*
 * Holds a reference to the unit title TextView in the adapter_record_directory_unit_item layout,
 * under a LinearLayout root. inflate creates the layout and calls bind. bind finds unit_title by
 * id and either builds the binding or throws a NullPointerException with the id's resource name.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;

public final class AdapterRecordDirectoryUnitItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView unitTitle;

    private AdapterRecordDirectoryUnitItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView unitTitle) {
        this.rootView = rootView;
        this.unitTitle = unitTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterRecordDirectoryUnitItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterRecordDirectoryUnitItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the LinearLayout root itself, with parent used only for
        // layout params. If attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.adapter_record_directory_unit_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterRecordDirectoryUnitItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.unit_title;
            // The search covers the root and all its descendants; a null result means no view in
            // the tree has unit_title.
            TextView unitTitle = rootView.findViewById(id);
            if (unitTitle == null) {
                break missingId;
            }

            return new AdapterRecordDirectoryUnitItemBinding((LinearLayout) rootView, unitTitle);
        }
        // Reached only when unit_title was not found, since that is the single lookup before the
        // return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
