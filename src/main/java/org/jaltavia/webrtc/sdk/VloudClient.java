/*
 * Abstract client API plus process-wide setup. The static part configures shared state: logging
 * through VloudSDKConfig, field trials, audio processing switches and audio device callbacks kept
 * in package-private fields, one beauty manager, and one lazily created EGL context. create builds
 * a DefaultVloudClientObserver around the caller's observer and obtains a native client handle for
 * it. It then returns a VloudClientImp holding the handle, an empty NativeObserverHold and the
 * wrapper. The abstract instance methods cover rooms, users, messages, presence, devices and music
 * mixing, each addressed by the ids or wrappers passed in.
 */
package org.jaltavia.webrtc.sdk;

import android.content.Context;

import com.baijiayun.ContextUtils;
import com.baijiayun.EglBase;
import com.baijiayun.JNILogging;
import com.baijiayun.Loggable;
import com.baijiayun.Logging;
import com.baijiayun.audio.JavaAudioDeviceModule;

import org.jaltavia.webrtc.sdk.bean.JoinConfig;
import org.jaltavia.webrtc.sdk.bean.RoomState;
import org.jaltavia.webrtc.sdk.bean.UpdateUserInfo;
import org.jaltavia.webrtc.sdk.bean.VloudConnectConfig;
import org.jaltavia.webrtc.sdk.bean.VloudPresence;

/**
 * Vloud 客户端：房间、用户、消息、音乐。实例由 native 层创建（VloudClientImp）
 */
public abstract class VloudClient {

    /**
     * Passed unchanged through setVideoAdapter to VloudSDKConfig.
     */
    public enum VideoLowQualityType { DISABLED, MAINTAIN_FRAMERATE, MAINTAIN_RESOLUTION, BALANCED }

    /**
     * Created on the first getRootEglBase call and then shared by every caller; nothing in this
     * class clears or releases it, uninitGlobals included.
     */
    private static EglBase rootEglBase;
    /**
     * A single beauty manager for the process, created when the class loads and returned by
     * getVloudBeautyManager.
     */
    private static final VloudBeautyManager beautyManager = new VloudBeautyManager();
    /**
     * Audio device callbacks, package-private so other classes of this package can read them; each
     * setter simply replaces the stored callback, and passing null clears it.
     */
    static JavaAudioDeviceModule.AudioRecordErrorCallback recordErrorCallback;
    static JavaAudioDeviceModule.AudioTrackErrorCallback trackErrorCallback;
    static JavaAudioDeviceModule.AudioRecordStateCallback recordStateCallback;
    static JavaAudioDeviceModule.AudioTrackStateCallback trackStateCallback;
    /**
     * Audio processing switches, on unless turned off through their setters, which only store the
     * flag and do not reach native code themselves.
     */
    static boolean acousticEchoCanceler = true;
    static boolean noiseSuppressor = true;
    static boolean automaticGainControl = true;
    /**
     * Off by default, unlike the three switches above.
     */
    static boolean toggleAudioSource;

    public static VloudClient create(String proxyInfoReqUri, VloudClientObserver observer) {
        // Native code is given this wrapper rather than the caller's observer, and the caller's
        // observer is attached to it before the native client exists.
        DefaultVloudClientObserver defaultObserver = new DefaultVloudClientObserver();
        defaultObserver.setObserver(observer);
        // Starts with no native observer pointers.
        NativeObserverHold hold = new NativeObserverHold();
        long nativeClient = nativeCreate(proxyInfoReqUri, defaultObserver);
        return new VloudClientImp(nativeClient, hold, defaultObserver);
    }

    public static void initGlobals(Context context) {
        // The application context is stored, so passing an Activity does not keep that Activity
        // referenced.
        ContextUtils.initialize(context.getApplicationContext());
        // Logging is started before native globals are set up; native code then gets the
        // field-trial string and the hardware video acceleration flag as VloudSDKConfig holds them
        // at this moment.
        VloudSDKConfig.initLog();
        nativeInitGlobals(VloudSDKConfig.getFieldTrials(), VloudSDKConfig.getVideoHwAcceleration());
    }

    public static void uninitGlobals() {
        // Undoes initGlobals in reverse order: logging first, then native globals.
        VloudSDKConfig.unInitLog();
        nativeUninitGlobals();
    }

    public static void setLoggable(Loggable loggable, Logging.Severity severity) {
        VloudSDKConfig.setLoggable(loggable, severity);
    }

    public static void setRecordErrorCallback(JavaAudioDeviceModule.AudioRecordErrorCallback callback) {
        recordErrorCallback = callback;
    }

    public static void setTrackErrorCallback(JavaAudioDeviceModule.AudioTrackErrorCallback callback) {
        trackErrorCallback = callback;
    }

    public static void setRecordStateCallback(JavaAudioDeviceModule.AudioRecordStateCallback callback) {
        recordStateCallback = callback;
    }

    public static void setTrackStateCallback(JavaAudioDeviceModule.AudioTrackStateCallback callback) {
        trackStateCallback = callback;
    }

    /**
     * Forwarded to VloudSDKConfig, whose getFieldTrials result is what initGlobals hands to native
     * code.
     */
    public static void addFieldTrails(String trials) {
        VloudSDKConfig.addFieldTrials(trials);
    }

    /**
     * Only stored in VloudSDKConfig; nothing is sent to native code here.
     */
    public static void setOpusEncodeRedundancy(float redundancy) {
        VloudSDKConfig.setOpusEncodeRedundancy(redundancy);
    }

    public static void setVideoAdapter(VideoLowQualityType type) {
        VloudSDKConfig.setVideoAdapter(type);
    }

    public static VloudBeautyManager getVloudBeautyManager() {
        return beautyManager;
    }

    /**
     * synchronized so that concurrent first calls cannot each create an EglBase; the first call
     * creates it and every later call returns that same instance.
     */
    public static synchronized EglBase getRootEglBase() {
        if (rootEglBase == null) {
            rootEglBase = EglBase.create();
        }
        return rootEglBase;
    }

    public static void setAcousticEchoCanceler(boolean enable) {
        acousticEchoCanceler = enable;
    }

    public static void setNoiseSuppressor(boolean enable) {
        noiseSuppressor = enable;
    }

    public static void setAutomaticGainControl(boolean enable) {
        automaticGainControl = enable;
    }

    public static void setToggleAudioSource(boolean enable) {
        toggleAudioSource = enable;
    }

    /**
     * The codec name and limit go straight to native code with no check here.
     */
    public static void addVideoDecoderLimitInfo(String codec, int maxCount) {
        nativeAddVideoDecoderLimitInfo(codec, maxCount);
    }

    /**
     * The command string is passed to native code as is.
     */
    public static void prcessDebugFunction(String cmd) {
        nativeProcessDebugFunction(cmd);
    }

    /**
     * Instance API implemented by VloudClientImp, the type that create returns.
     */
    public abstract void dispose();
    public abstract void setObserver(VloudClientObserver observer);
    public abstract void refreshToken(String token);
    public abstract void setReconnectConfig(VloudConnectConfig config);
    public abstract VloudUser getUser(String userId);
    public abstract void joinRoom(JoinConfig config, String token);
    public abstract void updateRoom(RoomState state);
    public abstract void updateUser(String userId, UpdateUserInfo info);
    public abstract void changeMaster(String userId);
    public abstract void getUserList(int pageIndex, int pageSize);
    public abstract void getMessageList(int startSeq, int endSeq);
    public abstract void evictUser(String userId);
    public abstract void statisticsStatus(boolean enable, int type, int interval);
    public abstract void reConnect(String sessionId, int tokenVersion);
    public abstract void dataChannelSendMessage(String msg);
    public abstract void sendMessage(int cmdid, String msg, String to);
    public abstract void sendCustomMessage(String msg, String to);
    public abstract void setComments(String comments);
    public abstract void appToggleBackground(boolean background);
    public abstract void addStream(VloudStream stream);
    public abstract void removeStream(VloudStream stream);
    public abstract void leaveRoom();
    public abstract void releaseRoom();
    /**
     * Presence calls take VloudPresence wrappers holding native presence pointers.
     */
    public abstract void CreatePresence(boolean publish, String requestId);
    public abstract void PubPresence(VloudPresence presence, String requestId);
    public abstract void UpdatePresence(VloudPresence presence, Boolean publish, String key, String val);
    public abstract void GetPresenceInfo(VloudPresence presence);
    public abstract void GetPresencePubs(VloudPresence presence, long begin, long size);
    public abstract void RequestPresence(VloudPresence presence);
    public abstract void ReleasePresence(VloudPresence presence);
    public abstract void AddDevice(VloudDevice device);
    /**
     * From here through SeekMusicToPosInMS, music calls address one mixing by its int mixingId;
     * the exceptions are StartPlayMusic, which takes the parameters, GetMusicDurationInMS, which
     * takes a file path, and SetAllMusicVolume, which takes no id.
     */
    public abstract void SetMusicObserver(int mixingId, VloudMusicObserver observer);
    public abstract boolean StartPlayMusic(VloudMusicParam param);
    public abstract void StopPlayMusic(int mixingId);
    public abstract void PausePlayMusic(int mixingId);
    public abstract void ResumePlayMusic(int mixingId);
    public abstract void SetAllMusicVolume(int volume);
    public abstract void SetMusicPublishVolume(int mixingId, int volume);
    public abstract void SetMusicPlayoutVolume(int mixingId, int volume);
    public abstract void SetMusicPitch(int mixingId, float pitch);
    public abstract void SetMusicSpeedRate(int mixingId, float speed);
    public abstract long GetMusicCurrentPosInMS(int mixingId);
    public abstract long GetMusicDurationInMS(String path);
    public abstract void SeekMusicToPosInMS(int mixingId, int pos);
    public abstract void EnableVoiceEarMonitor(boolean enable);
    public abstract void SetVoiceEarMonitorVolume(int volume);
    public abstract void setSystemVolumeType(int type);

    /**
     * Returns the native client handle that create wraps in VloudClientImp.
     */
    private static native long nativeCreate(String proxyInfoReqUri, DefaultVloudClientObserver observer);
    private static native void nativeInitGlobals(String fieldTrials, boolean videoHwAcceleration);
    private static native void nativeUninitGlobals();
    private static native void nativeAddVideoDecoderLimitInfo(String codec, int maxCount);
    private static native void nativeProcessDebugFunction(String cmd);
    /**
     * Package-private hooks that install or remove a JNILogging bridge in native code; severity
     * goes over as an int.
     */
    static native void nativeInjectLoggable(JNILogging jniLogging, int severity);
    static native void nativeDeleteLoggable();
}
