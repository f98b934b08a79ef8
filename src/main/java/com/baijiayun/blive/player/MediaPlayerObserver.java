/*
 * Callback set for one media player: prepared, errors as what and extra codes, size changes,
 * completion, seek end and buffering.
 */
package com.baijiayun.blive.player;

public interface MediaPlayerObserver {
    void onPrepared();

    void onError(int what, int extra);

    void onVideoSizeChanged(int width, int height);

    void onCompletion();

    void onSeekComplete();

    void onBufferingUpdate(int info);
}
