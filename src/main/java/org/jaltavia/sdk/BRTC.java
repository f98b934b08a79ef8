/*
 * Process-wide facade that forwards each call to one ABRTC engine created through VloudRTC,
 * converting the public parameter types into the engine's own types on the way. sharedInstance
 * creates the facade and engine on first use from the application context. destroySharedInstance
 * destroys the engine and drops the instance, so the next sharedInstance builds fresh ones. Most
 * methods pass through unchanged. enterRoom, the encoder and screen-capture methods, the
 * render-parameter setters and setAudioRoute reshape their arguments first.
 */
package org.jaltavia.sdk;

import android.content.Context;
import android.graphics.Bitmap;

import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.BRTCInternalParams;
import org.jaltavia.sdk.adapter.vloudcore.VloudRTC;
import org.jaltavia.sdk.model.input.BRTCScreenShareConfig;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;

/**
 * BRTC 对外接口：单例，转到 Vloud 实现（VloudRTC）
 */
public class BRTC {
    private static BRTC instance;

    private final Context context;
    private final ABRTC rtc;
    private BRTCLogListener logListener;
    private boolean consoleEnabled = true;

    private BRTC(Context context) {
        // Keeps only the application context, so the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
        // The engine is built with default BRTCParams; the real room parameters arrive only with
        // enterRoom.
        BRTCInternalParams params = new BRTCInternalParams(this.context, new BRTCDef.BRTCParams());
        this.rtc = VloudRTC.createVloudRTC(params);
    }

    /**
     * Synchronized on the class, so concurrent first calls still create one instance. The context
     * passed on later calls is ignored.
     */
    public static synchronized BRTC sharedInstance(Context context) {
        if (instance == null) {
            instance = new BRTC(context);
        }
        return instance;
    }

    /**
     * Shares the class lock with sharedInstance, and does nothing when there is no instance.
     * References obtained earlier still point at the destroyed engine, so callers must fetch a new
     * instance afterwards.
     */
    public static synchronized void destroySharedInstance() {
        if (instance != null) {
            instance.rtc.destroy();
            instance = null;
        }
    }

    /** 底层 RTC 实现 */
    public ABRTC getRTC() {
        return rtc;
    }

    /**
     * The listener goes straight to the engine; the facade keeps no copy.
     */
    public void setListener(BRTCListener listener) {
        rtc.setListener(listener);
    }

    /** 进房：签名即进房 token */
    public void enterRoom(BRTCDef.BRTCParams params) {
        // Plain params are wrapped together with the stored application context. Params already of
        // the internal type are used as they are, so their token is filled in on the caller's own
        // object.
        BRTCInternalParams internal = params instanceof BRTCInternalParams
                ? (BRTCInternalParams) params : new BRTCInternalParams(context, params);
        // An existing token is kept; otherwise sig becomes the token.
        if (internal.token == null) {
            internal.token = params.sig;
        }
        rtc.joinRoom(internal);
    }

    public void exitRoom() {
        rtc.leaveRoom();
    }

    public void startLocalAudio(BRTCDef.BRTCAudioQuality quality) {
        rtc.startLocalAudio(quality);
    }

    public void stopLocalAudio() {
        rtc.stopLocalAudio();
    }

    public void muteLocalAudio(boolean mute) {
        rtc.muteLocalAudio(mute);
    }

    public void muteRemoteAudio(String userId, boolean mute) {
        rtc.muteRemoteAudio(userId, mute);
    }

    public void muteAllRemoteAudio(boolean mute) {
        rtc.muteAllRemoteAudio(mute);
    }

    public void setRemoteAudioVolume(String userId, int volume) {
        rtc.setRemoteAudioVolume(userId, volume);
    }

    public void setVideoEncoderParam(BRTCDef.BRTCVideoEncParam param) {
        // toConfig copies size, frame rate and bitrate; a null param yields an unfilled config.
        rtc.setVideoEncoderParam(toConfig(param));
    }

    public void startLocalPreview(boolean frontCamera, BRTCVideoView view) {
        rtc.startLocalPreview(frontCamera, view);
    }

    public void stopLocalPreview() {
        rtc.stopLocalPreview();
    }

    public void setLocalRenderParams(BRTCDef.BRTCRenderParams params) {
        // Fill mode and rotation go to the engine as two separate calls, so params must not be
        // null.
        rtc.setLocalRenderMode(params.fillMode);
        rtc.setLocalViewRotation(params.rotation);
    }

    public void muteLocalVideo(boolean mute) {
        rtc.muteLocalVideo(mute);
    }

    public void startRemoteView(String userId, BRTCDef.BRTCVideoStreamType type, BRTCVideoView view) {
        // Stream types reach the engine as their ordinal: Big is 0, Small 1 and Sub 2.
        rtc.startRemoteView(userId, type.getValue(), view);
    }

    public void setRemoteRenderParams(String userId, BRTCDef.BRTCVideoStreamType type, BRTCDef.BRTCRenderParams params) {
        rtc.setRemoteRenderMode(userId, params.fillMode);
        rtc.setRemoteViewRotation(userId, params.rotation);
        // Only the mirror setting is tied to the stream type; fill mode and rotation are set per
        // user.
        rtc.setRemoteViewMirror(userId, type, params.mirrorType);
    }

    public void updateRemoteView(String userId, BRTCDef.BRTCVideoStreamType type, BRTCVideoView view) {
        rtc.updateRemoteView(userId, type.getValue(), view);
    }

    public void stopRemoteView(String userId, BRTCDef.BRTCVideoStreamType type) {
        rtc.stopRemoteView(userId, type.getValue());
    }

    public void muteRemoteVideoStream(String userId, boolean mute) {
        rtc.muteRemoteVideoStream(userId, mute);
    }

    public void muteAllRemoteVideoStreams(boolean mute) {
        rtc.muteAllRemoteVideoStreams(mute);
    }

    public int enableEncSmallVideoStream(boolean enable, BRTCDef.BRTCVideoEncParam param) {
        // Converts the encoder parameters like setVideoEncoderParam and returns the engine's
        // status code unchanged.
        return rtc.enableEncSmallVideoStream(enable, toConfig(param));
    }

    public int setRemoteVideoStreamType(String userId, BRTCDef.BRTCVideoStreamType type) {
        return rtc.setRemoteVideoStreamType(userId, type.getValue());
    }

    public void setNetworkQosParam(BRTCDef.BRTCNetworkQosParam param) {
        rtc.setNetworkQosParam(param);
    }

    public void setVideoEncoderMirror(boolean mirror) {
        rtc.setVideoEncoderMirror(mirror);
    }

    public void setVideoEncoderRotation(BRTCDef.BRTCVideoRotation rotation) {
        rtc.setVideoEncoderRotation(rotation);
    }

    public void setVideoMuteImage(Bitmap image, int fps) {
        rtc.setVideoMuteImage(image, fps);
    }

    public void setWatermark(Bitmap image, int streamType, float x, float y, float width) {
        rtc.setWatermark(image, streamType, x, y, width);
    }

    public void setGSensorMode(BRTCDef.BRTCGSensorMode mode) {
        rtc.setGSensorMode(mode);
    }

    /** 只能截取主流 */
    public void snapShotVideo(String userId, BRTCDef.BRTCVideoStreamType type, BRTCListener.BRTCSnapShotListener listener) {
        rtc.snapShotVideo(userId, listener);
    }

    /** 0 扬声器，1 听筒 */
    public void setAudioRoute(int route) {
        // Any value other than 1 selects the speakerphone, so 1 gives the earpiece while 0 or 2
        // give the speakerphone.
        rtc.setAudioRoute(route == 1 ? BRTCDef.BRTCAudioRoute.BRTCAudioModeEarpiece : BRTCDef.BRTCAudioRoute.BRTCAudioModeSpeakerphone);
    }

    public void setSystemVolumeType(BRTCDef.BRTCSystemVolumeType type) {
        rtc.setSystemVolumeType(type);
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
        rtc.enableAudioVolumeEvaluation(intervalMs);
    }

    public int getAudioCaptureVolume() {
        return rtc.getAudioCaptureVolume();
    }

    public void setAudioCaptureVolume(int volume) {
        rtc.setAudioCaptureVolume(volume);
    }

    public int getAudioPlayoutVolume() {
        return rtc.getAudioPlayoutVolume();
    }

    public void setAudioPlayoutVolume(int volume) {
        rtc.setAudioPlayoutVolume(volume);
    }

    public void setConsoleEnabled(boolean enabled) {
        this.consoleEnabled = enabled;
    }

    public void setLogLevel(BRTCDef.BRTCLogLevel level) {
        rtc.setLogLevel(level);
    }

    public void setLogDirPath(String path) {
        rtc.setLogPath(path);
    }

    public void setLogListener(BRTCLogListener listener) {
        this.logListener = listener;
    }

    public void startScreenCapture(BRTCDef.BRTCVideoEncParam encParam, BRTCDef.BRTCScreenShareParams shareParams) {
        // A share config is always sent, with floatingView left unset when shareParams is null. A
        // null encParam is passed on as null rather than as an unfilled config.
        BRTCScreenShareConfig shareConfig = new BRTCScreenShareConfig();
        if (shareParams != null) {
            shareConfig.floatingView = shareParams.floatingView;
        }
        rtc.startScreenCapture(encParam == null ? null : toConfig(encParam), shareConfig);
    }

    public void stopScreenCapture() {
        rtc.stopScreenCapture();
    }

    public void pauseScreenCapture() {
        rtc.pauseScreenCapture();
    }

    public void resumeScreenCapture() {
        rtc.resumeScreenCapture();
    }

    public void callExperimentalAPI(String jsonStr) {
        // The JSON string goes unparsed to the engine's extra-parameter setter.
        rtc.setExtraParameters(jsonStr);
    }

    public boolean sendSEIMsg(byte[] data, int repeatCount) {
        // Returns the engine's send result as is.
        return rtc.sendSEIMsg(data, repeatCount);
    }

    public boolean sendCustomCmdMsg(int cmdID, byte[] data, boolean reliable, boolean ordered) {
        return rtc.sendCustomCmdMsg(cmdID, data, reliable, ordered);
    }

    public BRTCBeautyManager getBeautyManager() {
        return null;
    }

    public BRTCDeviceManager getDeviceManager() {
        return null;
    }

    public int setLocalVideoProcessListener(int pixelFormat, int bufferType, BRTCListener.BRTCVideoFrameListener listener) {
        // Frame format and buffer type are passed as raw ints along with the listener, and the
        // engine's code is returned.
        return rtc.setLocalVideoProcessListener(pixelFormat, bufferType, listener);
    }

    /**
     * Example: a default BRTCVideoEncParam maps to 640×360 at 15 fps with bitrate 600, and the
     * bitrate number is passed without unit conversion.
     */
    private static BRTCSendVideoConfig toConfig(BRTCDef.BRTCVideoEncParam param) {
        BRTCSendVideoConfig config = new BRTCSendVideoConfig();
        if (param != null) {
            config.resolution.width = param.width;
            config.resolution.height = param.height;
            config.frameRate = param.videoFps;
            config.bitrate = param.videoBitrate;
        }
        return config;
    }
}
