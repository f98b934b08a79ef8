// Stand-in for Baijiayun's WebRTC fork (com.baijiayun, native media engine, not served): called members only;
// media calls do nothing observable (no capture, codec, rendering or network).
package com.baijiayun;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;

public class ScreenCapturerAndroid implements VideoCapturer {
    public ScreenCapturerAndroid(Intent permissionData, MediaProjection.Callback callback) {}
    public void enableScreenStream(boolean enable) {}
    @Override public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver observer) {}
    @Override public void startCapture(int width, int height, int framerate) {}
    @Override public void stopCapture() {}
    @Override public void dispose() {}
}
