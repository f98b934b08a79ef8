/*
 * Receives each VideoFrame and returns a VideoFrame, and is told when the capturer starts or
 * stops.
 */
package org.jaltavia.webrtc.sdk.video;

import com.baijiayun.VideoFrame;

public interface IVideoFrameListener {
    VideoFrame onProcessVideoFrame(VideoFrame frame);

    void onCapturerStarted(boolean success);

    void onCapturerStopped();
}
