/*
 * Draws the selectable IndustryItemNode chips under each industry header and reports taps to a
 * listener. convert sets the chip's text and colors from the node's select flag. onClick passes
 * the tapped node to the listener set through setIndustryItemNodeClickListener. IndustryAdapter
 * sets that listener once and relays it to its own. Selection is not changed here, so the listener
 * has to update the node and refresh the list for the colors to change.
 */
package com.garrira.module_main.ui.editIndustry;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrira.module_main.R;
import com.ixrovia.common.view.BorderTextView;

import org.jetbrains.annotations.NotNull;

public class IndustryItemNodeProvider extends BaseNodeProvider {

    /**
     * Stays null until set, and while it is null taps are ignored.
     */
    private IndustryItemNodeClickListener industryItemNodeClickListener;

    @Override
    public int getItemViewType() {
        // Type 1 must match what IndustryAdapter.getItemType returns for IndustryItemNode.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_item_node_industry;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode baseNode) {
        // The chip is fetched as a BorderTextView because its fill color is set with
        // setContentColor, which is not a TextView method.
        BorderTextView tvTitle = helper.getView(R.id.tvTitle);
        IndustryItemNode lessonLeftRightItemNode = (IndustryItemNode) baseNode;
        helper.setText(R.id.tvTitle, lessonLeftRightItemNode.getName());
        // A selected node gets white text on the color_3573FE fill. An unselected node gets
        // color_6E7486 text on the color_f7f7f7 fill.
        helper.setTextColor(R.id.tvTitle, lessonLeftRightItemNode.isSelect() ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.color_6E7486));
        tvTitle.setContentColor(lessonLeftRightItemNode.isSelect() ? getContext().getResources().getColor(R.color.color_3573FE) : getContext().getResources().getColor(R.color.color_f7f7f7));
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        // Casts without checking, which relies on the adapter sending only IndustryItemNode rows
        // to this provider.
        IndustryItemNode itemNode = (IndustryItemNode) data;
        if (industryItemNodeClickListener != null) {
            industryItemNodeClickListener.onClickItem(itemNode);
        }
    }

    public void setIndustryItemNodeClickListener(IndustryItemNodeClickListener industryItemNodeClickListener) {
        this.industryItemNodeClickListener = industryItemNodeClickListener;
    }

    /**
     * Single-method callback, so IndustryAdapter can pass a lambda to it.
     */
    public interface IndustryItemNodeClickListener {
        void onClickItem(IndustryItemNode data);
    }
}
