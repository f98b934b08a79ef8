/*
 * Shows industries as a two-level list. Each IndustryNode header row is handled by
 * IndustryHeadNodeProvider and each IndustryItemNode row by IndustryItemNodeProvider. Taps on item
 * rows go through the item provider's listener to whichever listener was last set with
 * addListener.
 */
package com.garrira.module_main.ui.editIndustry;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import org.jetbrains.annotations.NotNull;

import java.util.List;

//绑定多布局Adapter
public class IndustryAdapter extends BaseNodeAdapter {

    /**
     * Read each time an item is tapped, so a listener set after construction still receives
     * clicks.
     */
    private IndustryItemNodeProvider.IndustryItemNodeClickListener industryItemNodeClickListener;

    public IndustryAdapter() {
        super();
        addFullSpanNodeProvider(new IndustryHeadNodeProvider());
        IndustryItemNodeProvider industryItemNodeProvider = new IndustryItemNodeProvider();
        // Forwards the provider's item clicks to the adapter's current listener, and does nothing
        // while none is set.
        industryItemNodeProvider.setIndustryItemNodeClickListener(node -> {
           if(industryItemNodeClickListener != null){
               industryItemNodeClickListener.onClickItem(node);
           }
        });
        addFullSpanNodeProvider(industryItemNodeProvider);
    }

    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof IndustryNode) {
            return 0;
        } else if (node instanceof IndustryItemNode) {
            return 1;
        }
        return -1;
    }

    public void addListener(IndustryItemNodeProvider.IndustryItemNodeClickListener listener) {
        this.industryItemNodeClickListener = listener;
    }
}
