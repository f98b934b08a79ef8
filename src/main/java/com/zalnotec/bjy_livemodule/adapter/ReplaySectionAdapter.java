/*
 * Binds each ReplaySectionInfo in the list to one adapter_replay_section row, showing a thumbnail,
 * the section name and its node time. Only the item's select flag decides the highlight and the
 * playing marker, so moving the highlight means changing flags and refreshing the adapter.
 */
package com.zalnotec.bjy_livemodule.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnotec.bjy_livemodule.R;
import com.zalnotec.bjy_livemodule.entity.ReplaySectionInfo;
import com.zalnotec.bjy_livemodule.utils.ToolsUtils;
import com.ixrovia.common.utils.GlideHelper;
import com.ixrovia.common.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/***
 * 功能描述  : 课程播放信息
 ***/
public class ReplaySectionAdapter extends BaseQuickAdapter<ReplaySectionInfo, BaseViewHolder> {
    public ReplaySectionAdapter(List<ReplaySectionInfo> list) {
        super(R.layout.adapter_replay_section, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplaySectionInfo item) {
        GlideHelper.loadBitmap(getContext(), item.getUrl(), (RoundedImageView) helper.getView(R.id.iv_breviary), GlideHelper.getCommonOptions());
        // A selected row uses the accent colour for both texts; otherwise the name and node texts
        // take separate grey shades that depend on whether dark mode is on. The node text is the
        // seconds value passed through ToolsUtils.getMins after a fixed label.
        helper
                .setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_node, "节点：" + ToolsUtils.getMins(item.getSeconds()))
                .setTextColor(R.id.tv_name, item.isSelect() ? getContext().getColor(R.color.color_3D7EFF) : Utils.isDarkMode(getContext()) ? getContext().getColor(R.color.color_D1D1D1) : getContext().getColor(R.color.color_2b2b2b))
                .setTextColor(R.id.tv_node, item.isSelect() ? getContext().getColor(R.color.color_3D7EFF) : Utils.isDarkMode(getContext()) ? getContext().getColor(R.color.color_5A5A5A) : getContext().getColor(R.color.color_99999))
                .setVisible(R.id.ll_playing, item.isSelect());
    }
}
