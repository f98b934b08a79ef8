// Stand-in for Baijiayun's WebRTC fork (com.baijiayun, native media engine, not served): called members only;
// media calls do nothing observable (no capture, codec, rendering or network).
package com.baijiayun;

import java.util.List;

public interface CameraEnumerator {
    String[] getDeviceNames();
    boolean isFrontFacing(String deviceName);
    boolean isBackFacing(String deviceName);
    List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName);
    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
