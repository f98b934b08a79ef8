// Stand-in for the Baijiayun playback SDK (com.baijiayun.BJYPlayerSDK, playback, videoplayer), which no registry serves:
// decoding and drawing video is a media engine, not rebuilt here; the player keeps its state (status, position,
// duration, rate) and reports it to the listeners the code adds.
package com.baijiayun.videoplayer.bean;

import com.baijiayun.constant.VideoDefinition;

public class BJYVideoInfo {
    private final VideoDefinition definition;

    public BJYVideoInfo(VideoDefinition definition) {
        this.definition = definition;
    }

    public VideoDefinition getDefinition() {
        return definition;
    }
}
