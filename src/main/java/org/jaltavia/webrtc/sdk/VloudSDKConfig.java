/*
 * Holds process-wide static settings that are collected first and applied later: WebRTC
 * field-trial strings, the video hardware-acceleration flag, and where logs go. initLog reads the
 * logging fields and turns on debug output, a rotating file sink and an injected Loggable, so the
 * setters must run before it to take effect. unInitLog releases the sink and the injected logger
 * and resets the field trials and the acceleration flag. It leaves levels and the storage path as
 * they are. getFieldTrials joins two fixed trials with the added entries, and one
 * LocalAudioDataPipe is shared by all callers.
 */
package org.jaltavia.webrtc.sdk;

import com.baijiayun.CallSessionFileRotatingLogSink;
import com.baijiayun.JNILogging;
import com.baijiayun.Loggable;
import com.baijiayun.Logging;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.jaltavia.webrtc.sdk.audio.LocalAudioDataPipe;

/**
 * sdk配置类型
 */
class VloudSDKConfig {
    // 是否开启视频硬件加速，默认开启
    private static boolean mVideoHwAcceleration = true;

    //webRtc的配置在这里
    private static List<String> fieldTrialList = new LinkedList<>();

    //输出到调试控制台的日志级别
    private static Logging.Severity level = Logging.Severity.LS_ERROR;

    //分片日志路径
    private static String storagePath = null;
    /**
     * Passed to the rotating sink as its size limit; stays 0 until setLoggingStoragePath is
     * called.
     */
    private static int storageMaxSize = 0;
    private static Logging.Severity storageLevel = Logging.Severity.LS_ERROR;
    //分片日志
    private static CallSessionFileRotatingLogSink mCallSessionFileRotatingLogSink = null;

    // 日志的配置在这里
    private static Loggable loggable = null;
    /**
     * Used in initLog for the Java-side injection and, as its ordinal, for the native side.
     */
    private static Logging.Severity loggableLevel = Logging.Severity.LS_ERROR;

    /**
     * Created once with the class; unInitLog does not replace it, so every getLocalAudioPipe call
     * returns this instance.
     */
    private final static LocalAudioDataPipe localAudioPipe = new LocalAudioDataPipe();

    /**
     * Throws even when reached by reflection, so the class is used only through its static
     * members.
     */
    private VloudSDKConfig(){
        throw new IllegalStateException("VloudSDKConfig should be used directly");
    }


    static void setLoggingLevel(Logging.Severity level) {
        VloudSDKConfig.level = level;
    }

    /**
     * 设置日志分片路径.
     * @param path
     * @param maxFileSize
     * @param severity
     */
    static void setLoggingStoragePath(String path, int maxFileSize, Logging.Severity severity) {
        // File.mkdir creates only the last segment of the path; the path is stored below whether
        // or not creation succeeded.
        File file = new File(path);
        if(!file.exists()){
            file.mkdir();
        }
        // These values are read only by the next initLog, which builds the file sink from them.
        storagePath = path;
        storageMaxSize = maxFileSize;
        storageLevel = severity;
    }

    /**
     * 注入日志对象
     * @param loggable 上层注入的具体对象
     * @param severity 具体写日志的level
     */
    public static void setLoggable(Loggable loggable, Logging.Severity severity) {
        // A non-null loggable makes initLog skip debug-console output and send logs here instead.
        VloudSDKConfig.loggable = loggable;
        loggableLevel = severity;
    }

    /**
     * 初始化媒体使用硬件编码能力；若不设置，默认初始化为true
     * @param videoHwAcceleration true开启硬件加速
     */
    static void setVideoHwAcceleration(boolean videoHwAcceleration) {
        mVideoHwAcceleration = videoHwAcceleration;
    }

    static boolean getVideoHwAcceleration() {
        return mVideoHwAcceleration;
    }

    /**
     * 设置视频画质调整策略
     * @param type
     */
    static void setVideoAdapter(VloudClient.VideoLowQualityType type){
        // Each call appends one entry, e.g. a constant named X gives
        // "Vloud-DegradationPreference/X/"; repeated calls pile up entries until unInitLog clears
        // them.
        fieldTrialList.add("Vloud-DegradationPreference/" + type.name() + "/");
    }

    static void setOpusEncodeRedundancy(float encode){
        // The float uses Java's default text form, e.g. 0.5f gives
        // "Vloud-OpusEncodeRedundancy/0.5/".
        fieldTrialList.add("Vloud-OpusEncodeRedundancy/" + encode + "/");
    }

    static void addFieldTrials(String trials) {
        // Appended verbatim with no separator, so the caller supplies the "Name/Group/" form
        // including the trailing slash.
        fieldTrialList.add(trials);
    }

    static String getFieldTrials() {
        StringBuilder fieldTrial = new StringBuilder();
        // The two fixed trials always come first, then list entries in insertion order, e.g. one
        // added "A/B/" yields
        // "WebRTC-MediaTekH264/Enabled/WebRTC-SpsPpsIdrIsH264Keyframe/Enabled/A/B/".
        fieldTrial.append("WebRTC-MediaTekH264/");
        fieldTrial.append("Enabled/");
        fieldTrial.append("WebRTC-SpsPpsIdrIsH264Keyframe/");
        fieldTrial.append("Enabled/");
        for(String str : fieldTrialList) {
            fieldTrial.append(str);
        }
        return fieldTrial.toString();
    }

    static void initLog() {
        // Console output at the chosen level is enabled only when no Loggable was injected.
        if(loggable == null) {
            Logging.enableLogToDebugOutput(level);
        }
        if(storagePath != null) {
            // Timestamps and thread names are switched on only when file logging is configured.
            Logging.enableLogTimeStamps();
            Logging.enableLogThreads();
            mCallSessionFileRotatingLogSink = new CallSessionFileRotatingLogSink(storagePath, storageMaxSize, storageLevel);
        }
        if(loggable != null) {
            Logging.injectLoggable(loggable, loggableLevel);
            // The native layer gets a JNILogging wrapping the same loggable, with the severity
            // passed as its ordinal.
            VloudClient.nativeInjectLoggable(new JNILogging(loggable), loggableLevel.ordinal());
        }
    }

    static void unInitLog() {
        if(mCallSessionFileRotatingLogSink != null) {
            // Nulling after dispose makes a second unInitLog skip this block.
            mCallSessionFileRotatingLogSink.dispose();
            mCallSessionFileRotatingLogSink = null;
        }
        if(loggable != null) {
            loggable = null;
            Logging.deleteInjectedLoggable();
            VloudClient.nativeDeleteLoggable();
        }

        // Only field trials and the acceleration flag are reset; console level, storage path and
        // severities persist into the next initLog.
        fieldTrialList.clear();
        mVideoHwAcceleration = true;
    }

    static LocalAudioDataPipe getLocalAudioPipe() {
        return localAudioPipe;
    }
}
