/*
 * Wraps a BRTCListener so that each callback is posted to the given Handler and runs on that
 * handler's thread instead of the caller's. Every method captures its arguments in one Runnable
 * and posts it. Callbacks therefore reach the target asynchronously, after the calling method has
 * returned, and in the order they were posted.
 */
package org.jaltavia.sdk.adapter;

import android.os.Bundle;
import android.os.Handler;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.model.output.BRTCStatistics;

import java.util.ArrayList;

/**
 * 把 SDK 线程上的回调转到主线程
 */
public class MainThreadProxyEventHandler implements BRTCListener {
    /**
     * Intended to be a main-looper Handler. Callbacks run on whatever looper this handler belongs
     * to.
     */
    private final Handler handler;
    /**
     * Receives every forwarded callback. It is never null-checked, so a null target fails only
     * when a posted Runnable runs, not at construction.
     */
    private final BRTCListener target;

    public MainThreadProxyEventHandler(Handler mainHandler, BRTCListener target) {
        this.handler = mainHandler;
        this.target = target;
    }

    @Override
    public void onEnterRoom(final long elapsed) {
        // post() returns at once. Primitive arguments such as elapsed are captured by value, so
        // the target sees the value from the moment of the call.
        handler.post(() -> target.onEnterRoom(elapsed));
    }

    @Override
    public void onExitRoom(final int reason) {
        handler.post(() -> target.onExitRoom(reason));
    }

    @Override
    public void onRemoteUserEnterRoom(final String userId) {
        handler.post(() -> target.onRemoteUserEnterRoom(userId));
    }

    @Override
    public void onRemoteUserLeaveRoom(final String userId, final int reason) {
        handler.post(() -> target.onRemoteUserLeaveRoom(userId, reason));
    }

    @Override
    public void onSwitchRole(final int errCode, final String errMsg) {
        handler.post(() -> target.onSwitchRole(errCode, errMsg));
    }

    @Override
    public void onFirstVideoFrame(final String userId, final int streamType, final int width, final int height) {
        handler.post(() -> target.onFirstVideoFrame(userId, streamType, width, height));
    }

    @Override
    public void onSendFirstLocalVideoFrame(final int streamType) {
        handler.post(() -> target.onSendFirstLocalVideoFrame(streamType));
    }

    @Override
    public void onSendFirstLocalAudioFrame() {
        handler.post(() -> target.onSendFirstLocalAudioFrame());
    }

    @Override
    public void onFirstAudioFrame(final String userId) {
        handler.post(() -> target.onFirstAudioFrame(userId));
    }

    @Override
    public void onUserAudioAvailable(final String userId, final boolean available) {
        handler.post(() -> target.onUserAudioAvailable(userId, available));
    }

    @Override
    public void onUserVideoAvailable(final String userId, final boolean available) {
        handler.post(() -> target.onUserVideoAvailable(userId, available));
    }

    @Override
    public void onUserSubStreamAvailable(final String userId, final boolean available) {
        handler.post(() -> target.onUserSubStreamAvailable(userId, available));
    }

    /**
     * The Bundle is captured by reference. Changes the caller makes to extraInfo after this
     * returns can be visible when the target runs.
     */
    @Override
    public void onError(final int errCode, final String errMsg, final Bundle extraInfo) {
        handler.post(() -> target.onError(errCode, errMsg, extraInfo));
    }

    @Override
    public void onConnectionLost() {
        handler.post(() -> target.onConnectionLost());
    }

    @Override
    public void onTryToReconnect() {
        handler.post(() -> target.onTryToReconnect());
    }

    @Override
    public void onConnectionRecovery() {
        handler.post(() -> target.onConnectionRecovery());
    }

    /**
     * The statistics object itself is posted, not a copy, so the target sees it as it is when the
     * Runnable runs.
     */
    @Override
    public void onStatistics(final BRTCStatistics statistics) {
        handler.post(() -> target.onStatistics(statistics));
    }

    /**
     * userVolumes is captured as the same list object. Entries changed before the Runnable runs
     * show up in what the target receives.
     */
    @Override
    public void onUserVoiceVolume(final ArrayList<BRTCDef.BRTCVolumeInfo> userVolumes, final int totalVolume) {
        handler.post(() -> target.onUserVoiceVolume(userVolumes, totalVolume));
    }

    @Override
    public void onScreenCaptureStarted() {
        handler.post(() -> target.onScreenCaptureStarted());
    }

    @Override
    public void onScreenCapturePaused() {
        handler.post(() -> target.onScreenCapturePaused());
    }

    @Override
    public void onScreenCaptureResumed() {
        handler.post(() -> target.onScreenCaptureResumed());
    }

    @Override
    public void onScreenCaptureStoped(final int reason) {
        handler.post(() -> target.onScreenCaptureStoped(reason));
    }

    /**
     * The byte array is shared, not copied. Writes to data after this call are visible to the
     * target.
     */
    @Override
    public void onRecvSEIMsg(final String userId, final byte[] data) {
        handler.post(() -> target.onRecvSEIMsg(userId, data));
    }

    @Override
    public void onRecvCustomCmdMsg(final String userId, final int cmdID, final int seq, final byte[] message) {
        // cmdID and seq are primitives and keep their call-time values; message is a shared array,
        // as in onRecvSEIMsg.
        handler.post(() -> target.onRecvCustomCmdMsg(userId, cmdID, seq, message));
    }

    @Override
    public void onStreamConnectionChange(final String userId, final BRTCDef.BRTCStreamState state) {
        handler.post(() -> target.onStreamConnectionChange(userId, state));
    }

    @Override
    public void onMissCustomCmdMsg(final String userId, final int cmdID, final int errCode, final int missed) {
        handler.post(() -> target.onMissCustomCmdMsg(userId, cmdID, errCode, missed));
    }
}
