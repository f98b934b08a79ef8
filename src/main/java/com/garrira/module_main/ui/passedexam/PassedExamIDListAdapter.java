/*
 * Lists exam types as chips, reusing the industry chip layout. Each chip's text and fill color
 * follow the item's selected flag: white text on the color_3573FE fill when selected, and
 * color_6E7486 text on color_f7f7f7 otherwise.
 */
package com.garrira.module_main.ui.passedexam;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrira.module_main.R;
import com.ixrovia.common.entity.UserDictInfo;
import com.ixrovia.common.view.BorderTextView;

import java.util.List;

public class PassedExamIDListAdapter extends BaseQuickAdapter<UserDictInfo.ExamType, BaseViewHolder> {

    public PassedExamIDListAdapter(List<UserDictInfo.ExamType> data) {
        super(R.layout.adapter_item_node_industry, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserDictInfo.ExamType item) {
        // The chip is fetched as a BorderTextView because setContentColor sets its fill color.
        BorderTextView tvTitle = holder.getView(R.id.tvTitle);
        holder.setText(R.id.tvTitle, item.getName());
        // The color pairs match IndustryItemNodeProvider, so both lists look the same.
        holder.setTextColor(R.id.tvTitle, item.getSelected() ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.color_6E7486));
        tvTitle.setContentColor(item.getSelected() ? getContext().getResources().getColor(R.color.color_3573FE) : getContext().getResources().getColor(R.color.color_f7f7f7));
    }
}
