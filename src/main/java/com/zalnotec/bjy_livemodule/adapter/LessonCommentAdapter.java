/*
 * Binds lesson comments. Each row shows the author's avatar, name, time, trimmed text and like
 * state, plus a nested list of replies. When there are more than five replies, the extra ones are
 * folded behind a toggle. The toggle state is kept in the item's unfold flag, so it survives
 * rebinding. Reply taps go to the listener set by setCommentItemOnClickListener, together with the
 * row's comment and the tapped reply.
 */
package com.zalnotec.bjy_livemodule.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnotec.bjy_livemodule.R;
import com.ixrovia.common.entity.Children;
import com.ixrovia.common.entity.LessonCommentInfo;
import com.ixrovia.common.utils.GlideHelper;
import com.ixrovia.common.view.NoScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程评论
 */

public class LessonCommentAdapter extends BaseQuickAdapter<LessonCommentInfo, BaseViewHolder> {

    /**
     * Optional; reply taps are ignored while it is null.
     */
    private CommentItemOnClickListener commentItemOnClickListener;

    public void setCommentItemOnClickListener(CommentItemOnClickListener commentItemOnClickListener) {
        this.commentItemOnClickListener = commentItemOnClickListener;
    }

    public interface CommentItemOnClickListener {
        void onCommentItemClickListener(int position, LessonCommentInfo commentInfoBean, Children commentMsgBean);
    }

    public LessonCommentAdapter(List<LessonCommentInfo> data) {
        super(R.layout.item_lesson_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LessonCommentInfo item) {
        //评论信息
        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        GlideHelper.loadUrl(getContext(), item.getAvatar(), ivAvatar, getContext().getDrawable(R.mipmap.icon_defaule_avatar), GlideHelper.getCommonOptions());
        // Content must not be null, because it is trimmed directly. In the setters that follow, a
        // like value of 1 picks the selected thumb icon. A like count above 0 shows the number in
        // dark text, and 0 shows a fixed label in grey.
        final String pinCommentContent = item.getContent().trim();
        //填充评论文字
        helper.setText(R.id.tv_content, pinCommentContent)
                .setText(R.id.tvUserName, item.getNickname())
                .setText(R.id.tv_create_notice_time, item.getCreatedAt())
                .setImageResource(R.id.iv_like, item.getLike() == 1 ? R.mipmap.icon_zan_select : R.mipmap.icon_zan_normal)
                .setText(R.id.tv_like, item.getLikeNum() > 0 ? item.getLikeNum() + "" : "点赞")
                .setTextColor(R.id.tv_like, item.getLikeNum() > 0 ? getContext().getResources().getColor(R.color.color_2B2B2B) : getContext().getResources().getColor(R.color.color_7A818D));
        //评论的列表
        NoScrollRecyclerView mRcList = (NoScrollRecyclerView) helper.getView(R.id.item_comment_list);
        // Replaced below by either the full reply list or its first five.
        List<Children> commentChildren = new ArrayList<>();
        final TextView mUnfoldView = helper.getView(R.id.unfold);
        // Null or empty replies hide both the nested list and the toggle.
        if (item.getChildren() != null && item.getChildren().size() > 0) {
            mRcList.setVisibility(View.VISIBLE);
            mRcList.setNestedScrollingEnabled(false);
            mRcList.setHasFixedSize(true);
            // For example, with 7 replies and unfold false, the list shows replies 0 to 4 and the
            // toggle reads expand. With unfold true, all 7 show and it reads collapse. With 5 or
            // fewer replies, all show and the toggle is hidden.
            if (item.getChildren().size() > 5) {
                mUnfoldView.setVisibility(View.VISIBLE);
                if (item.getUnfold()) {
                    commentChildren = item.getChildren();
                    mUnfoldView.setText("收起");
                } else {
                    commentChildren = item.getChildren().subList(0, 5);
                    mUnfoldView.setText("展开");
                }
            } else {
                commentChildren = item.getChildren();
                mUnfoldView.setVisibility(View.GONE);
            }
            // A new reply adapter and layout manager are created on every bind, so no reply data
            // carries over from a recycled row.
            LessonCommentItemAdapter sweetCircleCommentAdapter = new LessonCommentItemAdapter(commentChildren);
            mRcList.setLayoutManager(new LinearLayoutManager(getContext()));
            mRcList.setAdapter(sweetCircleCommentAdapter);
            // The position indexes the full reply list. It still matches the shown entry, because
            // the folded list is always the first five of it.
            sweetCircleCommentAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (commentItemOnClickListener != null) {
                    commentItemOnClickListener.onCommentItemClickListener(position, item, item.getChildren().get(position));
                }

            });
            // Flips the item's unfold flag, keeps the label in step with it, and swaps the reply
            // data between the full list and its first five. Because the flag is stored on the
            // item, a later bind restores the same state.
            mUnfoldView.setOnClickListener(v -> {
                if (!item.getUnfold()) {
                    item.setUnfold(true);
                    mUnfoldView.setText("收起");
                    sweetCircleCommentAdapter.setNewData(item.getChildren());
                } else {
                    item.setUnfold(false);
                    mUnfoldView.setText("展开");
                    sweetCircleCommentAdapter.setNewData(item.getChildren().subList(0, 5));
                }
                sweetCircleCommentAdapter.notifyDataSetChanged();

            });
        } else {
            mRcList.setVisibility(View.GONE);
            mUnfoldView.setVisibility(View.GONE);
        }
    }
}
