// Stand-in for Baijiayun's WebRTC fork (com.baijiayun, native media engine, not served): called members only;
// media calls do nothing observable (no capture, codec, rendering or network).
package com.baijiayun;

import android.graphics.Bitmap;

public class VideoSource {
    private final long nativeSource;
    private VideoProcessor videoProcessor;
    private final CapturerObserver capturerObserver = new CapturerObserver() {
        @Override public void onCapturerStarted(boolean success) { if (videoProcessor != null) videoProcessor.onCapturerStarted(success); }
        @Override public void onCapturerStopped() { if (videoProcessor != null) videoProcessor.onCapturerStopped(); }
        @Override public void onFrameCaptured(VideoFrame frame) { if (videoProcessor != null) videoProcessor.onFrameCaptured(frame); }
    };

    public VideoSource(long nativeSource) { this.nativeSource = nativeSource; }
    public void setOrientationMode(int mode) {}
    public void setVideoProcessor(VideoProcessor processor) { this.videoProcessor = processor; }
    public CapturerObserver getCapturerObserver() { return capturerObserver; }
    public void adaptOutputFormat(int width, int height, int fps) {}
    public void setVideoMuteImage(Bitmap image, int fps) {}
    public void dispose() { videoProcessor = null; }
}
