/*
 * Binds each RecentLessonItem to a card that shows the lesson picture and the course title. It
 * uses the adapter_item_lesson2 layout.
 */
package com.garrira.module_main.ui.study;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrira.module_main.R;
import com.garrira.module_main.bean.RecentLessonItem;
import com.ixrovia.common.utils.GlideHelper;

import java.util.List;

public class LessonLeftRightListAdapter extends BaseQuickAdapter<RecentLessonItem, BaseViewHolder> {
    public LessonLeftRightListAdapter(List<RecentLessonItem> lessonItems) {
        super(R.layout.adapter_item_lesson2, lessonItems);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecentLessonItem item) {
        // The picture is loaded with GlideHelper's common options, and picture_icon_def is the
        // drawable passed in as the fallback.
        GlideHelper.loadUrl(getContext(),item.getPicture(), (ImageView) holder.getView(R.id.lesson_img), ContextCompat.getDrawable(getContext(), R.drawable.picture_icon_def), GlideHelper.getCommonOptions());
        // The title shown is the course title, since this item type has no lesson title here.
        holder.setText(R.id.lesson_title, item.getCourseTitle());
    }
}
