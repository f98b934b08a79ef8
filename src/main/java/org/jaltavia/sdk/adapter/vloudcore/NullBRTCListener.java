/*
 * No-op BRTCListener: every callback only writes a warning to the Android log, with the class name
 * as the message, and ignores its arguments. It can be passed wherever a listener is required, so
 * callbacks can be invoked on it without null checks.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.model.output.BRTCStatistics;

/**
 * Holds no state, so one instance can be shared between callers.
 */
public class NullBRTCListener implements BRTCListener {

    /**
     * Tag for every warning; the message is getClass().getName(), so a subclass that does not
     * override a callback logs its own class name.
     */
    private static final String TAG = "NullBRTCListener";

    public NullBRTCListener() {
    }

    /**
     * The elapsed time is logged nowhere and not kept; like every callback here, the call is only
     * traced.
     */
    public void onEnterRoom(long elapsed) {
        Log.w(TAG, getClass().getName());
    }

    public void onExitRoom(int reason) {
        Log.w(TAG, getClass().getName());
    }

    public void onRemoteUserEnterRoom(String userId) {
        Log.w(TAG, getClass().getName());
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
        Log.w(TAG, getClass().getName());
    }

    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        Log.w(TAG, getClass().getName());
    }

    public void onSendFirstLocalVideoFrame(int streamType) {
        Log.w(TAG, getClass().getName());
    }

    public void onSendFirstLocalAudioFrame() {
        Log.w(TAG, getClass().getName());
    }

    public void onFirstAudioFrame(String userId) {
        Log.w(TAG, getClass().getName());
    }

    public void onUserAudioAvailable(String userId, boolean available) {
        Log.w(TAG, getClass().getName());
    }

    public void onUserVideoAvailable(String userId, boolean available) {
        Log.w(TAG, getClass().getName());
    }

    public void onUserSubStreamAvailable(String userId, boolean available) {
        Log.w(TAG, getClass().getName());
    }

    /**
     * Errors are not rethrown or escalated; errCode, errMsg and extraInfo are discarded after the
     * warning.
     */
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        Log.w(TAG, getClass().getName());
    }

    public void onConnectionLost() {
        Log.w(TAG, getClass().getName());
    }

    public void onTryToReconnect() {
        Log.w(TAG, getClass().getName());
    }

    public void onConnectionRecovery() {
        Log.w(TAG, getClass().getName());
    }

    /**
     * Statistics are dropped entirely, so nothing built on this listener observes them.
     */
    public void onStatistics(BRTCStatistics brtcStatistics) {
        Log.w(TAG, getClass().getName());
    }

    public void onUserVoiceVolume(ArrayList<BRTCDef.BRTCVolumeInfo> userVolumes, int totalVolume) {
        Log.w(TAG, getClass().getName());
    }

    public void onScreenCaptureStarted() {
        Log.w(TAG, getClass().getName());
    }

    public void onScreenCapturePaused() {
        Log.w(TAG, getClass().getName());
    }

    public void onScreenCaptureResumed() {
        Log.w(TAG, getClass().getName());
    }

    public void onScreenCaptureStoped(int reason) {
        Log.w(TAG, getClass().getName());
    }

    /**
     * Incoming SEI and custom command payloads are discarded without being read.
     */
    public void onRecvSEIMsg(String strRoomId, byte[] message) {
        Log.w(TAG, getClass().getName());
    }

    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
        Log.w(TAG, getClass().getName());
    }

    public void onStreamConnectionChange(String s, BRTCDef.BRTCStreamState state) {
        Log.w(TAG, getClass().getName());
    }

    public void onMissCustomCmdMsg(String userId, int cmdId, int errCode, int missed) {
        Log.w(TAG, getClass().getName());
    }

    public void onSwitchRole(int errCode, String errMsg) {
        Log.w(TAG, getClass().getName());
    }
}
