/*
 * Shows each reply as one line of HTML-styled text with the names in blue. When the author and
 * target nicknames are equal, the line is "name：content". Otherwise it is "author, reply marker in
 * dark grey, target：content". The nickname must not be null, because equals is called on it.
 */
package com.zalnotec.bjy_livemodule.adapter;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnotec.bjy_livemodule.R;
import com.ixrovia.common.entity.Children;

import java.util.List;

public class LessonCommentItemAdapter extends BaseQuickAdapter<Children, BaseViewHolder> {


    public LessonCommentItemAdapter(List<Children> data) {
        super(R.layout.lesson_comment_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Children item) {
        TextView mComment_item = helper.getView(R.id.tv_comment_item);
        if (item.getNickname().equals(item.getTargetNickname())) {
            mComment_item.setText(Html.fromHtml("<font color='#3A74FF'>" + item.getNickname() + "：</font>"
                    + item.getContent()));
        } else {
            mComment_item.setText(Html.fromHtml("<font color='#3A74FF'>" + item.getNickname()
                    + "</font><font color='#2B2B2B'> 回复 </font><font color='#3A74FF'>" + item.getTargetNickname() + "：</font>"
                    + item.getContent()));
        }

    }
}
