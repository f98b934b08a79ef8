/*
 * Shows one row per playback speed option as text, with the selected option highlighted and all
 * others drawn in white.
 */
package com.zalnotec.bjy_livemodule.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnotec.bjy_livemodule.R;
import com.zalnotec.bjy_livemodule.entity.VideoSpeedInfo;

import java.util.List;

/***
 * 功能描述  : 倍速
 ***/
public class VideoSpeedAdapter extends BaseQuickAdapter<VideoSpeedInfo, BaseViewHolder> {

    public VideoSpeedAdapter(List<VideoSpeedInfo> list) {
        super(R.layout.adapter_video_speed, list);
    }

    @Override
    protected void convert( BaseViewHolder helper, VideoSpeedInfo item) {
        // Only the select flag sets the colour, so the caller keeps exactly one item selected if a
        // single highlight is wanted.
        helper
                .setText(R.id.tv_speed_str, item.getSpeedDescription())
                .setTextColor(R.id.tv_speed_str, item.isSelect() ? getContext().getColor(R.color.color_3D7EFF) : getContext().getColor(R.color.color_ffffff));
    }
}
