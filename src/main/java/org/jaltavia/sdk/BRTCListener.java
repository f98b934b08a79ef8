/*
 * Callbacks the engine raises for room membership, first frames, media availability, connection
 * state, statistics, volume, screen capture and messages. BRTC.setListener hands an implementation
 * straight to the engine. The two nested interfaces serve the snapshot and local frame-processing
 * calls, which take their listener with each call rather than through setListener.
 */
package org.jaltavia.sdk;

import android.graphics.Bitmap;
import android.os.Bundle;

import org.jaltavia.sdk.model.output.BRTCStatistics;

import java.util.ArrayList;

/**
 * BRTC 回调
 */
public interface BRTCListener {

    void onEnterRoom(long elapsed);

    void onExitRoom(int reason);

    void onRemoteUserEnterRoom(String userId);

    void onRemoteUserLeaveRoom(String userId, int reason);

    void onSwitchRole(int errCode, String errMsg);

    void onFirstVideoFrame(String userId, int streamType, int width, int height);

    void onSendFirstLocalVideoFrame(int streamType);

    void onSendFirstLocalAudioFrame();

    void onFirstAudioFrame(String userId);

    void onUserAudioAvailable(String userId, boolean available);

    void onUserVideoAvailable(String userId, boolean available);

    void onUserSubStreamAvailable(String userId, boolean available);

    void onError(int errCode, String errMsg, Bundle extraInfo);

    void onConnectionLost();

    void onTryToReconnect();

    void onConnectionRecovery();

    void onStatistics(BRTCStatistics statistics);

    /**
     * Per-user volumes arrive as BRTCVolumeInfo entries alongside one total for the whole room.
     */
    void onUserVoiceVolume(ArrayList<BRTCDef.BRTCVolumeInfo> userVolumes, int totalVolume);

    void onScreenCaptureStarted();

    void onScreenCapturePaused();

    void onScreenCaptureResumed();

    void onScreenCaptureStoped(int reason);

    void onRecvSEIMsg(String userId, byte[] data);

    void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message);

    void onStreamConnectionChange(String userId, BRTCDef.BRTCStreamState state);

    void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed);

    /** 截图回调 */
    interface BRTCSnapShotListener {
        void onSnapShotVideo(String userId, Bitmap bitmap);
    }

    /** 本地视频帧处理回调 */
    interface BRTCVideoFrameListener {
        void onGLContextCreated();

        int onProcessVideoFrame(BRTCVideoFrame srcFrame, BRTCVideoFrame dstFrame);

        void onGLContextDestroy();
    }
}
