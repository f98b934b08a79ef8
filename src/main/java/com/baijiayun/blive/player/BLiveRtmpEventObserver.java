/*
 * Callback contract for RTMP playback events. Each event is tagged by a user or stream id, and
 * most also carry a session type. The events cover errors, video availability, first frames,
 * resolution changes, completion, seeking, buffering and lag.
 */
package com.baijiayun.blive.player;

import com.baijiayun.blive.context.BLiveError;

public interface BLiveRtmpEventObserver {
    void onOccurError(BLiveError error, String uid);

    void onRemoteVideoAvailable(String uid, int sessionType);

    void onFirstFrameAvailable(String uid, int sessionType);

    /**
     * Unlike the other methods, this one takes the id last, after sessionType.
     */
    void onFrameResolutionChanged(int width, int height, int rotation, int sessionType, String id);

    void onCompletion(String id, int sessionType);

    void onSeekComplete(String id, int sessionType);

    void onBufferingUpdate(String id, int sessionType, int info);

    void onRtmpLag(String uid);
}
