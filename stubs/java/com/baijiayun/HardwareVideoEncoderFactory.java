// Stand-in for Baijiayun's WebRTC fork (com.baijiayun, native media engine, not served): called members only;
// media calls do nothing observable (no capture, codec, rendering or network).
package com.baijiayun;

import java.util.ArrayList;
import java.util.List;

public class HardwareVideoEncoderFactory {
    public static final List<String> H264_HW_EXCEPTION_MODELS = new ArrayList<>();
}
