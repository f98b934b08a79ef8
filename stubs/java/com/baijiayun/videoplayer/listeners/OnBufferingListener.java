// Stand-in for the Baijiayun playback SDK (com.baijiayun.BJYPlayerSDK, playback, videoplayer), which no registry serves:
// decoding and drawing video is a media engine, not rebuilt here; the player keeps its state (status, position,
// duration, rate) and reports it to the listeners the code adds.
package com.baijiayun.videoplayer.listeners;

public interface OnBufferingListener {
    void onBufferingStart();

    void onBufferingEnd();
}
