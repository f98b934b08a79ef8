/*
 * Binds the adapter_record_directory_lesson_item layout for a lesson row: TextViews for title,
 * duration, progress, status and labels, two ImageViews, and three LinearLayouts, under a
 * LinearLayout root. The inflate overloads create the layout and delegate to bind. bind resolves
 * thirteen children by id in a fixed order and takes layoutType from the root itself. It returns a
 * binding with every field set, or throws naming the first id not found, so callers never see a
 * partly filled binding.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;

public final class AdapterRecordDirectoryLessonItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView courseStudentNum;

    @NonNull
    public final ImageView doExercise;

    @NonNull
    public final TextView downloadStatus;

    @NonNull
    public final TextView free;

    @NonNull
    public final TextView lastLearn;

    /**
     * Holds the same LinearLayout object that getRoot() returns, not a separate child.
     */
    @NonNull
    public final LinearLayout layoutType;

    @NonNull
    public final TextView lessonDuration;

    @NonNull
    public final TextView lessonLearningPro;

    @NonNull
    public final TextView lessonTitle;

    @NonNull
    public final LinearLayout line;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView mustLearn;

    @NonNull
    public final TextView mustLearnAchieved;

    @NonNull
    public final ImageView sourceType;

    private AdapterRecordDirectoryLessonItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView courseStudentNum, @NonNull ImageView doExercise,
            @NonNull TextView downloadStatus, @NonNull TextView free, @NonNull TextView lastLearn,
            @NonNull LinearLayout layoutType, @NonNull TextView lessonDuration,
            @NonNull TextView lessonLearningPro, @NonNull TextView lessonTitle,
            @NonNull LinearLayout line, @NonNull LinearLayout llContent, @NonNull TextView mustLearn,
            @NonNull TextView mustLearnAchieved, @NonNull ImageView sourceType) {
        this.rootView = rootView;
        this.courseStudentNum = courseStudentNum;
        this.doExercise = doExercise;
        this.downloadStatus = downloadStatus;
        this.free = free;
        this.lastLearn = lastLearn;
        this.layoutType = layoutType;
        this.lessonDuration = lessonDuration;
        this.lessonLearningPro = lessonLearningPro;
        this.lessonTitle = lessonTitle;
        this.line = line;
        this.llContent = llContent;
        this.mustLearn = mustLearn;
        this.mustLearnAchieved = mustLearnAchieved;
        this.sourceType = sourceType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterRecordDirectoryLessonItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterRecordDirectoryLessonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the inflated root, and parent still supplies layout params.
        // When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.adapter_record_directory_lesson_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterRecordDirectoryLessonItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Each lookup sets id before searching, so at a break id holds the view that was not
        // found. Views before it in this order were present; views after it were never checked.
        missingId: {
            id = R.id.course_student_num;
            TextView courseStudentNum = rootView.findViewById(id);
            if (courseStudentNum == null) {
                break missingId;
            }

            id = R.id.do_exercise;
            ImageView doExercise = rootView.findViewById(id);
            if (doExercise == null) {
                break missingId;
            }

            id = R.id.download_status;
            TextView downloadStatus = rootView.findViewById(id);
            if (downloadStatus == null) {
                break missingId;
            }

            id = R.id.free;
            TextView free = rootView.findViewById(id);
            if (free == null) {
                break missingId;
            }

            id = R.id.last_learn;
            TextView lastLearn = rootView.findViewById(id);
            if (lastLearn == null) {
                break missingId;
            }

            // layoutType is not looked up by id; it is the root cast to LinearLayout. This step
            // cannot break out and leaves id unchanged, so the lesson_duration lookup that follows
            // sets id afresh.
            LinearLayout layoutType = (LinearLayout) rootView;

            id = R.id.lesson_duration;
            TextView lessonDuration = rootView.findViewById(id);
            if (lessonDuration == null) {
                break missingId;
            }

            id = R.id.lesson_learning_pro;
            TextView lessonLearningPro = rootView.findViewById(id);
            if (lessonLearningPro == null) {
                break missingId;
            }

            id = R.id.lesson_title;
            TextView lessonTitle = rootView.findViewById(id);
            if (lessonTitle == null) {
                break missingId;
            }

            id = R.id.line;
            // A LinearLayout with id line, found by the same search as the text views. A missing
            // line view stops the method before ll_content and the later views are checked.
            LinearLayout line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.must_learn;
            TextView mustLearn = rootView.findViewById(id);
            if (mustLearn == null) {
                break missingId;
            }

            id = R.id.must_learn_achieved;
            TextView mustLearnAchieved = rootView.findViewById(id);
            if (mustLearnAchieved == null) {
                break missingId;
            }

            id = R.id.source_type;
            ImageView sourceType = rootView.findViewById(id);
            if (sourceType == null) {
                break missingId;
            }

            // The root is cast a second time, for rootView; both casts apply to one object, so
            // rootView and layoutType refer to the same view.
            return new AdapterRecordDirectoryLessonItemBinding((LinearLayout) rootView, courseStudentNum,
                    doExercise, downloadStatus, free, lastLearn, layoutType, lessonDuration,
                    lessonLearningPro, lessonTitle, line, llContent, mustLearn, mustLearnAchieved,
                    sourceType);
        }
        // Example: if must_learn is missing, eleven lookups succeed and the break leaves id at
        // R.id.must_learn. The message reports its full name, and must_learn_achieved and
        // source_type are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
