/*
 * Frame processor that, once started, passes each frame and the native video source pointer to
 * native code and returns what comes back. When stopped, or when the pointer is zero, frames pass
 * through unchanged, and the capturer callbacks do nothing.
 */
package org.jaltavia.webrtc.sdk.video;

import com.baijiayun.VideoFrame;

/**
 * 水印处理：started 后把帧交给 native 视频源叠加水印
 */
public class VideoLogoProcessor implements VloudVideoProcessor {
    private final long nativeVideoSource;
    /**
     * volatile so a start or stop from another thread is seen by the next processed frame.
     */
    private volatile boolean started;

    public VideoLogoProcessor(long nativeVideoSource) {
        this.nativeVideoSource = nativeVideoSource;
    }

    @Override
    public VideoFrame processorVideoFrame(VideoFrame frame) {
        if (!started || nativeVideoSource == 0) {
            return frame;
        }
        VideoFrame result = nativeDrawLogo(nativeVideoSource, frame);
        // A null result from native code falls back to the input frame, so the caller always gets
        // a frame.
        return result == null ? frame : result;
    }

    @Override
    public void onCapturerStarted(boolean success) {
    }

    @Override
    public void onCapturerStopped() {
    }

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void stop() {
        started = false;
    }

    private static native VideoFrame nativeDrawLogo(long nativeVideoSource, VideoFrame frame);
}
