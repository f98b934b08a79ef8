/*
 * Abstract base for an RTC engine. The constructor copies user id, proxy URI and report interval
 * from the internal params, builds a Handler on the main looper, and starts a named HandlerThread
 * whose Handler becomes the engine's work queue. Role queries read the stored params object on
 * every call. destroy() ends the worker thread, and subclasses supply the rest of the engine
 * through the abstract methods.
 */
package org.jaltavia.sdk.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.model.input.BRTCScreenShareConfig;
import org.jaltavia.sdk.model.input.BRTCSendAudioConfig;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;

/**
 * RTC 实现的基类：主线程与 SDK 线程、进房参数
 */
public abstract class ABRTC {
    protected Context context;
    /**
     * Bound to the main looper, for work that has to run on the UI thread.
     */
    protected Handler mainHandler;
    /**
     * Runs on handlerThread's looper and is set to null by destroy(), so code that posts to it
     * after destroy() has to check for null.
     */
    protected Handler handler;
    protected HandlerThread handlerThread;
    public String localUserId;
    protected String localStreamId;
    protected String proxyInfoReqUri;
    protected int reportInterval;
    /**
     * Held rather than copied so that the role checks see params.role as it is at call time.
     */
    private final BRTCInternalParams params;

    /**
     * params must be non-null, since every field is read from it here. name labels the worker
     * thread, which starts in this constructor and runs until destroy().
     */
    public ABRTC(BRTCInternalParams params, String name) {
        this.params = params;
        this.context = params.context;
        this.proxyInfoReqUri = params.proxyInfoReqUri;
        this.reportInterval = params.reportInterval;
        this.localUserId = params.userId;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.handlerThread = new HandlerThread(name);
        // start() must come before getLooper(). getLooper() waits until the thread has created its
        // looper, so handler is usable as soon as the constructor returns.
        this.handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    /** 观众自动订阅远端流 */
    public boolean isAutoRecvMode() {
        // True only for the audience role; an anchor or any other role gives false.
        return params.role == BRTCDef.BRTCRoleType.BRTCRoleAudience;
    }

    public boolean hasAudioPurview() {
        // Only the anchor role counts. hasVideoPurview applies the same test, so the two answers
        // always match.
        return params.role == BRTCDef.BRTCRoleType.BRTCRoleAnchor;
    }

    public boolean hasVideoPurview() {
        return params.role == BRTCDef.BRTCRoleType.BRTCRoleAnchor;
    }

    public String getJoinCustomConfig(String comments) {
        // A null argument becomes the empty string, so the result is never null. Any other value,
        // including an empty string, is returned unchanged.
        return comments == null ? "" : comments;
    }

    public void destroy() {
        // quitSafely lets messages that are already due finish and then stops the looper. Clearing
        // both fields makes a second destroy() call do nothing.
        if (handlerThread != null) {
            handlerThread.quitSafely();
            handlerThread = null;
            handler = null;
        }
    }

    /**
     * The methods below form the engine contract. The overloads that take int streamType use a
     * numeric stream type, while setRemoteViewMirror takes the BRTCVideoStreamType enum instead.
     */
    public abstract void setListener(BRTCListener listener);
    public abstract void joinRoom(BRTCDef.BRTCParams params);
    public abstract void leaveRoom();
    public abstract void switchRole(BRTCDef.BRTCRoleType role);
    public abstract void renewToken(String token);
    public abstract void startLocalAudio(BRTCDef.BRTCAudioQuality quality);
    public abstract void stopLocalAudio();
    public abstract void muteLocalAudio(boolean mute);
    public abstract void muteLocalVideo(boolean mute);
    public abstract void muteRemoteAudio(String userId, boolean mute);
    public abstract void muteAllRemoteAudio(boolean mute);
    public abstract void setRemoteAudioVolume(String userId, int volume);
    public abstract void muteRemoteVideoStream(String userId, boolean mute);
    public abstract void muteRemoteVideoStream(String userId, int streamType, boolean mute);
    public abstract void muteAllRemoteVideoStreams(boolean mute);
    public abstract void setVideoEncoderParam(BRTCSendVideoConfig config);
    public abstract void setAudioEncoderConfiguration(BRTCSendAudioConfig config);
    public abstract void startLocalPreview(boolean frontCamera, BRTCVideoView view);
    public abstract void stopLocalPreview();
    public abstract void addLocalPreview(BRTCVideoView view);
    public abstract void removeLocalPreview(BRTCVideoView view);
    public abstract void setLocalViewMirror(InternalConstant.BRTC_VIDEO_MIRROR_MODE mode);
    public abstract void setRemoteViewMirror(String userId, BRTCDef.BRTCVideoStreamType streamType, BRTCDef.BRTCVideoMirrorType mirrorType);
    public abstract void startRemoteView(String userId, int streamType, BRTCVideoView view);
    public abstract void updateRemoteView(String userId, int streamType, BRTCVideoView view);
    public abstract void stopRemoteView(String userId, int streamType);
    public abstract void addRemoteView(String userId, int streamType, BRTCVideoView view);
    public abstract void removeRemoteView(String userId, int streamType, BRTCVideoView view);
    public abstract void setLocalRenderMode(BRTCDef.BRTCVideoFillMode mode);
    public abstract void setRemoteRenderMode(String userId, BRTCDef.BRTCVideoFillMode mode);
    public abstract void setLocalViewRotation(int rotation);
    public abstract void setRemoteViewRotation(String userId, int rotation);
    public abstract int enableEncSmallVideoStream(boolean enable, BRTCSendVideoConfig config);
    public abstract int setRemoteVideoStreamType(String userId, int streamType);
    public abstract void setVideoEncoderMirror(boolean mirror);
    public abstract void setVideoEncoderRotation(BRTCDef.BRTCVideoRotation rotation);
    public abstract void setVideoMuteImage(Bitmap image, int fps);
    public abstract void setNetworkQosParam(BRTCDef.BRTCNetworkQosParam param);
    public abstract void switchCamera();
    public abstract boolean isCameraZoomSupported();
    public abstract void setZoom(int distance);
    public abstract boolean isCameraTorchSupported();
    public abstract boolean enableTorch(boolean enable);
    public abstract void snapShotVideo(String userId, BRTCListener.BRTCSnapShotListener listener);
    public abstract void setAudioRoute(BRTCDef.BRTCAudioRoute route);
    public abstract void setSystemVolumeType(BRTCDef.BRTCSystemVolumeType type);
    public abstract void enableAudioVolumeEvaluation(int intervalMs);
    public abstract int getAudioCaptureVolume();
    public abstract void setAudioCaptureVolume(int volume);
    public abstract int getAudioPlayoutVolume();
    public abstract void setAudioPlayoutVolume(int volume);
    public abstract void setLogLevel(BRTCDef.BRTCLogLevel level);
    public abstract void setLogPath(String path);
    public abstract void startScreenCapture(BRTCSendVideoConfig config, BRTCScreenShareConfig shareConfig);
    public abstract void stopScreenCapture();
    public abstract void pauseScreenCapture();
    public abstract void resumeScreenCapture();
    public abstract void setExtraParameters(String parameters);
    public abstract int setLocalVideoProcessListener(int mode, int option, BRTCListener.BRTCVideoFrameListener listener);
    public abstract boolean sendSEIMsg(byte[] data, int repeatCount);
    public abstract boolean sendCustomCmdMsg(int cmdID, byte[] data, boolean reliable, boolean ordered);
    public abstract void setGSensorMode(BRTCDef.BRTCGSensorMode mode);
    public abstract void setWatermark(Bitmap image, int streamType, float x, float y, float width);
}
