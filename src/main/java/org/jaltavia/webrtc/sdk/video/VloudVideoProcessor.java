/*
 * The same frame-in, frame-out and capturer callbacks as IVideoFrameListener, plus start and stop.
 */
package org.jaltavia.webrtc.sdk.video;

import com.baijiayun.VideoFrame;

public interface VloudVideoProcessor {
    VideoFrame processorVideoFrame(VideoFrame frame);

    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void start();

    void stop();
}
