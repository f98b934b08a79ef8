/*
 * Binds each LessonItem to a lesson card. The card shows its picture, title, student count and
 * lesson count.
 */
package com.garrira.module_main.ui.home;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrira.module_main.R;
import com.garrira.module_main.bean.LessonItem;
import com.ixrovia.common.utils.GlideHelper;

import java.util.List;

public class LessonListAdapter extends BaseQuickAdapter<LessonItem, BaseViewHolder> {
    public LessonListAdapter(List<LessonItem> lessonItems) {
        super(R.layout.adapter_item_lesson, lessonItems);
    }

    @Override
    protected void convert(BaseViewHolder holder, LessonItem item) {
        // The picture is loaded with GlideHelper using the shared common options, with
        // picture_icon_def as the fallback drawable.
        GlideHelper.loadUrl(getContext(),item.getPicture(), (ImageView) holder.getView(R.id.lesson_img), ContextCompat.getDrawable(getContext(), R.drawable.picture_icon_def),GlideHelper.getCommonOptions());
        holder.setText(R.id.lesson_title, item.getTitle());
        // The count is followed by a space and a fixed label. For example, 120 becomes "120 人学习".
        holder.setText(R.id.studentNum,item.getStudentNum()+" 人学习");
        // The lesson count sits between fixed prefix and suffix text. For example, 12 becomes
        // "共12课时".
        holder.setText(R.id.lessonNum,"共"+item.getLessonNum()+"课时");
    }
}
