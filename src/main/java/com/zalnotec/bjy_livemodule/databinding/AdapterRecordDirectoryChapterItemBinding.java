/*
 * Holds a reference to the chapter title TextView in the adapter_record_directory_chapter_item
 * layout, under a LinearLayout root. inflate creates the layout and delegates to bind. bind finds
 * the title by id and returns the binding, or throws with that id's resource name if the title is
 * missing.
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

public final class AdapterRecordDirectoryChapterItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView chapterTitle;

    private AdapterRecordDirectoryChapterItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView chapterTitle) {
        this.rootView = rootView;
        this.chapterTitle = chapterTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterRecordDirectoryChapterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterRecordDirectoryChapterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the LinearLayout root. parent only supplies
        // layout params unless attachToParent is true, in which case it must be non-null.
        View root = inflater.inflate(R.layout.adapter_record_directory_chapter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterRecordDirectoryChapterItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.chapter_title;
            // findViewById searches the root and its descendants, so the title may sit at any
            // depth; it returns null if no view has this id.
            TextView chapterTitle = rootView.findViewById(id);
            if (chapterTitle == null) {
                break missingId;
            }

            return new AdapterRecordDirectoryChapterItemBinding((LinearLayout) rootView, chapterTitle);
        }
        // Only one lookup exists, so reaching this point means chapter_title was absent.
        // getResourceName turns the id into its full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
