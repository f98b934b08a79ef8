/*
 * Draws each IndustryNode header row, showing its title, how many items are selected, and an up or
 * down arrow for the expanded state. Tapping a header asks the owning adapter to expand or
 * collapse that node.
 */
package com.garrira.module_main.ui.editIndustry;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrira.module_main.R;

import org.jetbrains.annotations.NotNull;

public class IndustryHeadNodeProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        // Type 0 must match what IndustryAdapter.getItemType returns for IndustryNode.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_industry_head;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode item) {
        // Casts without checking, which relies on the adapter sending only IndustryNode items to
        // this provider.
        IndustryNode entity = (IndustryNode) item;
        helper.setText(R.id.tv_title,entity.getTitle());
        // The count badge is hidden when the count is zero or below. For example, 3 shows the
        // badge with the text "3".
        helper.setGone(R.id.selectNum, entity.getSelectNum()<=0);
        helper.setText(R.id.selectNum,entity.getSelectNum()+"");
        // ic_arrow_up is shown while the node is expanded and ic_arrow_down2 while it is
        // collapsed.
        if (entity.isExpanded()) {
            helper.setImageDrawable(R.id.iv_back, this.getContext().getResources().getDrawable(R.mipmap.ic_arrow_up));
        } else {
            helper.setImageDrawable(R.id.iv_back, this.getContext().getResources().getDrawable(R.mipmap.ic_arrow_down2));
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        // The adapter can be absent when this provider is not attached to one, so the tap is
        // ignored in that case.
        if (getAdapter() != null) {
            //点击之后要去执行收缩和扩展
            getAdapter().expandOrCollapse(position);
        }
    }
}
