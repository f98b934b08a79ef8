// Stand-in for the Baijiayun playback SDK (com.baijiayun.BJYPlayerSDK, playback, videoplayer), which no registry serves:
// decoding and drawing video is a media engine, not rebuilt here; the player keeps its state (status, position,
// duration, rate) and reports it to the listeners the code adds.
package com.baijiayun.videoplayer.render;

public enum AspectRatio {
    AspectRatio_16_9, AspectRatio_4_3, AspectRatio_MATCH_PARENT, AspectRatio_FILL_PARENT, AspectRatio_FIT_PARENT
}
