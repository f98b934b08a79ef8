/*
 * Lists lesson names as selectable chips. Each chip's text and fill color follow the item's select
 * flag.
 */
package com.garrira.module_main.ui.study;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrira.module_main.R;
import com.garrira.module_main.bean.LessonSelectItem;
import com.ixrovia.common.view.BorderTextView;

import java.util.List;

public class LessonSelectListAdapter extends BaseQuickAdapter<LessonSelectItem, BaseViewHolder> {
    public LessonSelectListAdapter(List<LessonSelectItem> lessonItems) {
        super(R.layout.adapter_lesson_select_name, lessonItems);
    }

    @Override
    protected void convert(BaseViewHolder holder, LessonSelectItem item) {
        // The chip is fetched as a BorderTextView because setContentColor sets its fill color.
        BorderTextView tvTitle = holder.getView(R.id.lesson_title);
        holder.setText(R.id.lesson_title, item.getTitle());
        // A selected item gets white text on the color_3D7EFF fill. Any other item gets
        // color_7A818D text on the color_F6F9FE fill.
        holder.setTextColor(R.id.lesson_title, item.isSelect() ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.color_7A818D));
        tvTitle.setContentColor(item.isSelect() ? getContext().getResources().getColor(R.color.color_3D7EFF) : getContext().getResources().getColor(R.color.color_F6F9FE));
    }
}
