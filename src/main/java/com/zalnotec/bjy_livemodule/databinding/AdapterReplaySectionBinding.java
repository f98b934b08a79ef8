/*
 * Holds typed references to the adapter_replay_section layout: a RoundedImageView thumbnail, a
 * LinearLayout named llPlaying and two TextViews for name and node, under a RelativeLayout root.
 * The inflate overloads create the layout and pass its root to bind. bind resolves the four
 * children by id in a fixed order. It returns a binding only when all four are found, and
 * otherwise throws naming the first missing id.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class AdapterReplaySectionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView ivBreviary;

    @NonNull
    public final LinearLayout llPlaying;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNode;

    private AdapterReplaySectionBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundedImageView ivBreviary, @NonNull LinearLayout llPlaying,
            @NonNull TextView tvName, @NonNull TextView tvNode) {
        this.rootView = rootView;
        this.ivBreviary = ivBreviary;
        this.llPlaying = llPlaying;
        this.tvName = tvName;
        this.tvNode = tvNode;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterReplaySectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterReplaySectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation returns the RelativeLayout root, while parent still provides layout
        // params. When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.adapter_replay_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterReplaySectionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Example: if tv_name is absent, iv_breviary and ll_playing are found, id is left at
        // R.id.tv_name, and tv_node is never checked.
        missingId: {
            id = R.id.iv_breviary;
            RoundedImageView ivBreviary = rootView.findViewById(id);
            if (ivBreviary == null) {
                break missingId;
            }

            id = R.id.ll_playing;
            LinearLayout llPlaying = rootView.findViewById(id);
            if (llPlaying == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_node;
            TextView tvNode = rootView.findViewById(id);
            if (tvNode == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; otherwise this cast throws ClassCastException
            // even after all four children were found.
            return new AdapterReplaySectionBinding((RelativeLayout) rootView, ivBreviary, llPlaying,
                    tvName, tvNode);
        }
        // getResourceName converts the failing id into its full resource name, which is appended
        // to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
