/*
 * Polls one player every 2000 ms on a java.util.Timer thread, starting at once, and tells the
 * listener the stream is frozen when its audio queue is empty or its video output drops below 5
 * fps.
 */
package com.baijiayun.blive.player;

import java.util.Timer;
import java.util.TimerTask;

public class StreamQualityRtmp {

    private Timer mReportTimer;
    private StreamQualityRtmpEvent mStreamQualityRtmpEvent;
    private MediaPlayer mPlayer;
    private String mUserId;
    private final String TAG = "StreamQualityRtmp";


    public StreamQualityRtmp(String userId, MediaPlayer player) {
        mUserId = userId;
        mPlayer = player;
    }

    public void addStreamQualityRtmpEvent(StreamQualityRtmpEvent streamQualityRtmpEvent) {
        mStreamQualityRtmpEvent = streamQualityRtmpEvent;
    }

    /**
     * Does nothing while a timer already runs; the listener must be added first, since the task
     * calls it without a null check.
     */
    public void startCheckFreeze() {
        if(mReportTimer == null) {
            mReportTimer = new Timer();
            mReportTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if(mPlayer.isAudioQueueEmpty() || mPlayer.getVideoOutputFps() < 5) {
                        mStreamQualityRtmpEvent.onRemoteFrameFreeze(mUserId);
                    }
                }
            }, 0, 2000);
        }
    }

    public void stopCheckFreeze() {
        if(mReportTimer != null) {
            mReportTimer.cancel();
            mReportTimer.purge();
            // Clearing the field lets startCheckFreeze create a new timer later.
            mReportTimer = null;
        }
    }

    public interface StreamQualityRtmpEvent {
        void onRemoteFrameFreeze(String userId);
    }
}
