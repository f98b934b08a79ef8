// Stand-in for Baijiayun's WebRTC fork audio control (native media engine, not served): keeps the usage set.
package com.baijiayun.audio;

public class WebRtcAudioControl {
    private static int audioTrackUsageAttribute;

    public static void setAudioTrackUsageAttribute(int usage) { audioTrackUsageAttribute = usage; }
}
