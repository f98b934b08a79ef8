/*
 * Holds string constants shared across the SDK: feature keys that each end in a slash, the
 * Enabled/ and Disabled/ values, and the SDK version string.
 */
package org.jaltavia.webrtc.sdk.util;

public class Common {

    // 支持mtk硬件的编解码器
    public static final String WEBRTC_VIDEO_MTK_SUPPORTED = "WebRTC-MediaTekH264/";
    // IDR帧直接判定为KEY_FRAME
    public static final String WEBRTC_VIDEO_SPS_PPS_IDR_IS_H264_KEY_FRAME = "WebRTC-SpsPpsIdrIsH264Keyframe/";
    // 降分辨率优先
    public static final String VLOUD_DEGRADATION_PREFERENCE = "Vloud-DegradationPreference/";
    // 音频opus前向纠错
    public static final String VLOUD_OPUS_ENCODE_REDUNDANCY = "Vloud-OpusEncodeRedundancy/";

    /**
     * Appending a value to a key gives a "Key/Value/" pair; for example,
     * VLOUD_OPUS_ENCODE_REDUNDANCY followed by this value gives
     * "Vloud-OpusEncodeRedundancy/Enabled/".
     */
    public static final String WEBRTC_FIELD_TRIAL_ENABLE = "Enabled/";
    public static final String WEBRTC_FIELD_TRIAL_DISABLE = "Disabled/";

    public static final String VERSION_NUMBER = "1.14.3012";
}
