/*
 * Mutable video sending settings, defaulting to H264, adaptive orientation, 640x360, bitrate 600
 * and 15 fps. frameRate is a plain int read from the FRAME_RATE enum, so it can hold values the
 * enum does not list.
 */
package org.jaltavia.sdk.model.input;

/**
 * 视频发送配置
 */
public class BRTCSendVideoConfig {
    public VideoCodec codec = VideoCodec.H264;
    public OrientationMode orientationMode = OrientationMode.ADAPTIVE;
    public Resolution resolution = new Resolution(640, 360);
    public int bitrate = 600;
    /**
     * Stored as the int 15 rather than as the enum constant.
     */
    public int frameRate = FRAME_RATE.FRAME_RATE_FPS_15.getValue();

    public enum VideoCodec { H264, VP8 }

    public enum OrientationMode { ADAPTIVE, FIXED_LANDSCAPE, FIXED_PORTRAIT }

    /**
     * Each constant carries its frames-per-second number, which getValue returns.
     */
    public enum FRAME_RATE {
        FRAME_RATE_FPS_15(15), FRAME_RATE_FPS_24(24), FRAME_RATE_FPS_30(30);

        private final int value;

        FRAME_RATE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class Resolution {
        public int width;
        public int height;

        public Resolution(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    @Override
    public String toString() {
        // The resolution prints as width x height, so the default reads 640x360.
        return "BRTCSendVideoConfig{codec=" + codec + ", resolution=" + resolution.width + "x" + resolution.height
                + ", bitrate=" + bitrate + ", frameRate=" + frameRate + ", orientationMode=" + orientationMode + "}";
    }
}
