/*
 * Adapter for live room callbacks. It overrides BRTCListener callbacks with empty bodies and adds
 * empty hooks for room entry and exit, role switches, mix stream add, update and removal, and
 * transcode start and stop. Subclasses override only the events they need, and any other event is
 * ignored.
 */
package com.baijiayun.blive.listener;

import android.os.Bundle;

import com.baijiayun.blive.bean.MixSteamAddressBean;
import com.baijiayun.blive.context.BLiveDef;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.model.output.BRTCStatistics;

import java.util.ArrayList;

/**
 * BLive 回调：BRTC 的回调加上直播间、合流的回调；按需覆写
 */
public abstract class BLiveListener implements BRTCListener {

    /** 进入直播间：成功为耗时毫秒数，失败为错误码（负数） */
    public void onEnterBLiveRoom(long result) {}

    /**
     * The room-level counterpart of onEnterBLiveRoom. reason is passed through as an int code.
     */
    public void onExitBLiveRoom(int reason) {}

    /**
     * An overload beside the BRTC onSwitchRole(int, String). This one reports the new role as an
     * enum, the other reports an error code and message, and overriding one does not catch the
     * other.
     */
    public void onSwitchRole(BLiveDef.BLiveRoleType roleType) {}

    /**
     * Both add and update deliver the full MixSteamAddressBean together with its task id.
     */
    public void onMixStreamAdded(String taskId, MixSteamAddressBean bean) {}

    public void onMixStreamUpdate(String taskId, MixSteamAddressBean bean) {}

    /**
     * Removal carries only the task id and no bean.
     */
    public void onMixStreamRemoved(String taskId) {}

    /**
     * Transcode start and stop report only a task id, in the same way as the mix stream callbacks.
     */
    public void onStartTranscode(String taskId) {}

    public void onStopTranscode(String taskId) {}

    /**
     * The BRTC-level room entry is separate from onEnterBLiveRoom, so overriding one leaves the
     * other empty.
     */
    @Override public void onEnterRoom(long elapsed) {}
    @Override public void onExitRoom(int reason) {}
    @Override public void onRemoteUserEnterRoom(String userId) {}
    @Override public void onRemoteUserLeaveRoom(String userId, int reason) {}
    @Override public void onSwitchRole(int errCode, String errMsg) {}
    @Override public void onFirstVideoFrame(String userId, int streamType, int width, int height) {}
    @Override public void onSendFirstLocalVideoFrame(int streamType) {}
    @Override public void onSendFirstLocalAudioFrame() {}
    @Override public void onFirstAudioFrame(String userId) {}
    @Override public void onUserAudioAvailable(String userId, boolean available) {}
    @Override public void onUserVideoAvailable(String userId, boolean available) {}
    @Override public void onUserSubStreamAvailable(String userId, boolean available) {}
    /**
     * With this empty default, errors go unnoticed unless a subclass overrides the method.
     */
    @Override public void onError(int errCode, String errMsg, Bundle extraInfo) {}
    @Override public void onConnectionLost() {}
    @Override public void onTryToReconnect() {}
    @Override public void onConnectionRecovery() {}
    @Override public void onStatistics(BRTCStatistics statistics) {}
    @Override public void onUserVoiceVolume(ArrayList<BRTCDef.BRTCVolumeInfo> userVolumes, int totalVolume) {}
    @Override public void onScreenCaptureStarted() {}
    @Override public void onScreenCapturePaused() {}
    @Override public void onScreenCaptureResumed() {}
    @Override public void onScreenCaptureStoped(int reason) {}
    @Override public void onRecvSEIMsg(String userId, byte[] data) {}
    @Override public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {}
    @Override public void onStreamConnectionChange(String userId, BRTCDef.BRTCStreamState state) {}
    @Override public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {}
}
