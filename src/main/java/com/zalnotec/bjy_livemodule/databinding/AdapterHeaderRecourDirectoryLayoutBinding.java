/*
 * Holds typed references to the adapter_header_recour_directory_layout views: five TextViews for
 * course name, type and counts, and a LinearLayout named line, all under a LinearLayout root. The
 * inflate overloads create the layout and delegate to bind. bind resolves each child by id in a
 * fixed order and either returns a fully populated binding or throws, naming the first id it could
 * not find.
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

public final class AdapterHeaderRecourDirectoryLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView courseLessonNum;

    @NonNull
    public final TextView courseLikeNum;

    @NonNull
    public final TextView courseName;

    @NonNull
    public final TextView courseStudentNum;

    @NonNull
    public final TextView courseType;

    @NonNull
    public final LinearLayout line;

    private AdapterHeaderRecourDirectoryLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView courseLessonNum, @NonNull TextView courseLikeNum,
            @NonNull TextView courseName, @NonNull TextView courseStudentNum,
            @NonNull TextView courseType, @NonNull LinearLayout line) {
        this.rootView = rootView;
        this.courseLessonNum = courseLessonNum;
        this.courseLikeNum = courseLikeNum;
        this.courseName = courseName;
        this.courseStudentNum = courseStudentNum;
        this.courseType = courseType;
        this.line = line;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterHeaderRecourDirectoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterHeaderRecourDirectoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout root rather than parent, and parent still
        // provides layout params. When attachToParent is true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.adapter_header_recour_directory_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterHeaderRecourDirectoryLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Lookups run in the listed order, and each one overwrites id before searching. So when
        // several views are missing, only the first of them in this order is reported.
        missingId: {
            id = R.id.course_lesson_num;
            TextView courseLessonNum = rootView.findViewById(id);
            if (courseLessonNum == null) {
                break missingId;
            }

            id = R.id.course_like_num;
            TextView courseLikeNum = rootView.findViewById(id);
            if (courseLikeNum == null) {
                break missingId;
            }

            id = R.id.course_name;
            TextView courseName = rootView.findViewById(id);
            if (courseName == null) {
                break missingId;
            }

            id = R.id.course_student_num;
            TextView courseStudentNum = rootView.findViewById(id);
            if (courseStudentNum == null) {
                break missingId;
            }

            id = R.id.course_type;
            TextView courseType = rootView.findViewById(id);
            if (courseType == null) {
                break missingId;
            }

            id = R.id.line;
            // findViewById also searches the root itself, but line is expected to be a descendant
            // LinearLayout; if it is absent, the method breaks out like the text views do.
            LinearLayout line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            return new AdapterHeaderRecourDirectoryLayoutBinding((LinearLayout) rootView, courseLessonNum,
                    courseLikeNum, courseName, courseStudentNum, courseType, line);
        }
        // Example: a layout lacking course_type passes the first four lookups and breaks with id
        // still equal to R.id.course_type. The exception message then ends with that id's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
