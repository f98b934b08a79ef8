/*
 * Shows each dislike reason as a rounded tag whose text comes from the item content and whose look
 * follows the item's selected flag.
 */
package com.ixrovia.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovia.common.R;
import com.ixrovia.common.entity.LessonUnLikeTipsItem;

import java.util.List;

/**
 * 不喜欢原因
 */
public class LessonUnLikeTipsAdapter extends BaseQuickAdapter<LessonUnLikeTipsItem, BaseViewHolder> {

    public LessonUnLikeTipsAdapter(List<LessonUnLikeTipsItem> data) {
        super(R.layout.lesson_unlike_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonUnLikeTipsItem item) {
        // Selected tags get white text on circle_f6685c_24, the rest color_7A818D text on
        // circle_f6f9fe_24; a changed flag shows only once the item is bound again.
        helper.setText(R.id.tipName, item.getContent())
                .setTextColor(R.id.tipName, item.isSelect() ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.color_7A818D))
                .setBackgroundResource(R.id.tipName, item.isSelect() ? R.drawable.circle_f6685c_24 : R.drawable.circle_f6f9fe_24);
    }
}
