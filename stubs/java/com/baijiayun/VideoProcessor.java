// Stand-in for Baijiayun's WebRTC fork (com.baijiayun, native media engine, not served): called members only;
// media calls do nothing observable (no capture, codec, rendering or network).
package com.baijiayun;

public interface VideoProcessor extends CapturerObserver {
    class FrameAdaptationParameters {
        public final int cropX, cropY, cropWidth, cropHeight, scaleWidth, scaleHeight;
        public final long timestampNs;
        public final boolean drop;

        public FrameAdaptationParameters(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth,
                                         int scaleHeight, long timestampNs, boolean drop) {
            this.cropX = cropX; this.cropY = cropY; this.cropWidth = cropWidth; this.cropHeight = cropHeight;
            this.scaleWidth = scaleWidth; this.scaleHeight = scaleHeight; this.timestampNs = timestampNs; this.drop = drop;
        }
    }

    void setSink(VideoSink sink);

    default void onFrameCaptured(VideoFrame frame) {
        onFrameCaptured(frame, true);
    }

    void onFrameCaptured(VideoFrame frame, boolean isCameraFrame);

    default void onFrameCaptured(VideoFrame frame, FrameAdaptationParameters parameters) {
        VideoFrame adapted = applyFrameAdaptationParameters(frame, parameters);
        if (adapted != null) {
            onFrameCaptured(adapted);
            adapted.release();
        }
    }

    static VideoFrame applyFrameAdaptationParameters(VideoFrame frame, FrameAdaptationParameters parameters) {
        if (parameters.drop) {
            return null;
        }
        VideoFrame.Buffer buffer = frame.getBuffer().cropAndScale(parameters.cropX, parameters.cropY,
                parameters.cropWidth, parameters.cropHeight, parameters.scaleWidth, parameters.scaleHeight);
        return new VideoFrame(buffer, frame.getRotation(), parameters.timestampNs);
    }
}
