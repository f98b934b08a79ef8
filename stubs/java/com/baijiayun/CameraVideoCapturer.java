// Stand-in for Baijiayun's WebRTC fork (com.baijiayun, native media engine, not served): called members only;
// media calls do nothing observable (no capture, codec, rendering or network).
package com.baijiayun;

public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraEventsHandler {
        void onCameraError(String error);
        void onCameraDisconnected();
        void onCameraFreezed(String error);
        void onCameraOpening(String cameraName);
        void onFirstFrameAvailable();
        void onCameraClosed();
    }

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);
        void onCameraSwitchError(String error);
    }

    void switchCamera(CameraSwitchHandler handler);
    void setZoom(int zoom);
    boolean isCameraZoomSupported();
    float getCameraZoomMaxRatio();
    boolean isCameraTorchSupported();
    boolean enableTorch(boolean enable);
    boolean isAutoFocusEnable();
    int enableCameraAutoFocus(boolean enable);
    int setCameraFocusPosition(int x, int y);
}
