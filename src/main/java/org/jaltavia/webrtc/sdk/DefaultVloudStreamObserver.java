/*
 * Forwards every media-stream callback unchanged to one replaceable VloudStreamObserver and drops
 * the call while none is set. The target can be attached, swapped or cleared through setObserver
 * without replacing this object. Arguments, including report objects and byte arrays, are passed
 * through as the same references, on the caller's thread.
 */
package org.jaltavia.webrtc.sdk;

import org.jaltavia.webrtc.sdk.stats.VloudStatsReport;

/**
 * 交给 native 层的观察者，转给业务设置的 VloudStreamObserver
 */
public class DefaultVloudStreamObserver extends VloudStreamObserver {
    /**
     * volatile so that a target set on one thread is seen by callbacks on another. Null discards
     * events.
     */
    private volatile VloudStreamObserver observer;

    /**
     * Replaces any earlier target; null stops forwarding, and events raised while it is null are
     * not replayed later.
     */
    public void setObserver(VloudStreamObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onAudioTrackAdded(VloudStream stream) {
        if (observer != null) observer.onAudioTrackAdded(stream);
    }

    @Override
    public void onAudioTrackRemoved(VloudStream stream) {
        if (observer != null) observer.onAudioTrackRemoved(stream);
    }

    @Override
    public void onVideoTrackAdded(VloudStream stream) {
        if (observer != null) observer.onVideoTrackAdded(stream);
    }

    @Override
    public void onVideoTrackRemoved(VloudStream stream) {
        if (observer != null) observer.onVideoTrackRemoved(stream);
    }

    @Override
    public void onFirstAudioFrame(VloudStream stream, long uid) {
        // uid is a long here, as the stream callback supplies it, and is passed on unchanged.
        if (observer != null) observer.onFirstAudioFrame(stream, uid);
    }

    @Override
    public void onFirstVideoFrame(VloudStream stream, long uid, int width, int height) {
        if (observer != null) observer.onFirstVideoFrame(stream, uid, width, height);
    }

    @Override
    public void onStreamFailed(VloudStream stream, int statusCode, String message) {
        // statusCode and message are not converted to SDK error codes at this layer.
        if (observer != null) observer.onStreamFailed(stream, statusCode, message);
    }

    @Override
    public void onStreamStateChange(VloudStream stream, VloudStreamImp.StreamState state) {
        if (observer != null) observer.onStreamStateChange(stream, state);
    }

    @Override
    public void onStreamConnectionChange(VloudStream stream, VloudStreamImp.ConnectionState state) {
        if (observer != null) observer.onStreamConnectionChange(stream, state);
    }

    @Override
    public void onStreamReport(VloudStream stream, VloudStatsReport report) {
        // The audio report goes through onStreamAudioReport separately; each forwards only to its
        // own callback.
        if (observer != null) observer.onStreamReport(stream, report);
    }

    @Override
    public void onStreamAudioReport(VloudStream stream, VloudStatsReport report) {
        if (observer != null) observer.onStreamAudioReport(stream, report);
    }

    @Override
    public void onStreamBridgeStateChange(VloudStream stream, boolean isError) {
        if (observer != null) observer.onStreamBridgeStateChange(stream, isError);
    }

    @Override
    public void onAnalyzeData(VloudStream stream, String analyzeData) {
        if (observer != null) observer.onAnalyzeData(stream, analyzeData);
    }

    @Override
    public void onAnalyzeError(VloudStream stream, String analyzeError) {
        if (observer != null) observer.onAnalyzeError(stream, analyzeError);
    }

    @Override
    public void onStreamAVStateChange(VloudStream stream, boolean audioStatus, boolean videoStatus) {
        if (observer != null) observer.onStreamAVStateChange(stream, audioStatus, videoStatus);
    }

    @Override
    public void onStartAnalyze(VloudStream stream, String errorMsg) {
        if (observer != null) observer.onStartAnalyze(stream, errorMsg);
    }

    @Override
    public void onStopAnalyze(VloudStream stream, String errorMsg) {
        if (observer != null) observer.onStopAnalyze(stream, errorMsg);
    }

    @Override
    public void onRecvSEIMsg(VloudStream stream, byte[] data) {
        if (observer != null) observer.onRecvSEIMsg(stream, data);
    }

    @Override
    public void onSendFirstLocalVideoFrame() {
        // The first-local-frame callbacks carry no stream argument, so the target cannot tell from
        // them which stream sent the frame.
        if (observer != null) observer.onSendFirstLocalVideoFrame();
    }

    @Override
    public void onSendFirstLocalAudioFrame() {
        if (observer != null) observer.onSendFirstLocalAudioFrame();
    }
}
