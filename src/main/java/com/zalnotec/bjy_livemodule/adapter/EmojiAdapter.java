/*
 * Shows emoji pictures in a list. Each row loads its EmojiInfo url into a single image view, using
 * the shared GlideHelper common options.
 */
package com.zalnotec.bjy_livemodule.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnotec.bjy_livemodule.R;
import com.zalnotec.bjy_livemodule.entity.EmojiInfo;
import com.ixrovia.common.utils.GlideHelper;

import java.util.List;

/**
 * 表情适配器
 */

public class EmojiAdapter extends BaseQuickAdapter<EmojiInfo, BaseViewHolder> {


    public EmojiAdapter(List<EmojiInfo> data) {
        super(R.layout.adapter_emoji, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmojiInfo item) {
        ImageView ivEmoji = (ImageView) helper.getView(R.id.iv_emoji);
        GlideHelper.loadBitmap(getContext(), item.getUrl(), ivEmoji, GlideHelper.getCommonOptions());
    }
}
