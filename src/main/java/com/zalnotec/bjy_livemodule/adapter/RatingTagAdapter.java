/*
 * Shows rating tags as labels with a border, whose look depends on the tag's isLand flag and on
 * dark mode. A tag with isLand set gets the same border and text colour in both themes. Other tags
 * get a background drawable and text colour that differ between the dark and light themes.
 */
package com.zalnotec.bjy_livemodule.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnotec.bjy_livemodule.R;
import com.ixrovia.common.bean.RatTag;
import com.ixrovia.common.utils.Utils;

import java.util.List;

/**
 * 评价标签适配器
 */

public class RatingTagAdapter extends BaseQuickAdapter<RatTag, BaseViewHolder> {


    public RatingTagAdapter(List<RatTag> data) {
        super(R.layout.adapter_rating_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RatTag item) {
        helper.setText(R.id.tv_text, item.getName());
        // Both branches set the background and the text colour together, so a recycled row never
        // keeps the look of the other theme or state.
        if (Utils.isDarkMode(getContext())) {
            helper.setBackgroundResource(R.id.tv_text, item.isLand() ? R.drawable.border_b7b7b7_24 : R.drawable.border_5a5a5a_24);
            helper.setTextColor(R.id.tv_text, item.isLand() ? getContext().getResources().getColor(R.color.color_b7b7b7) : getContext().getResources().getColor(R.color.color_B7B7B7));
        } else {
            helper.setBackgroundResource(R.id.tv_text, item.isLand() ? R.drawable.border_b7b7b7_24 : R.drawable.circle_f6f9fe_24_border_dededf);
            helper.setTextColor(R.id.tv_text, item.isLand() ? getContext().getResources().getColor(R.color.color_b7b7b7) : getContext().getResources().getColor(R.color.color_7A818D));
        }


    }
}
