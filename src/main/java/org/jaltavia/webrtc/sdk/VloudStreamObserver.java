/*
 * Adapter that implements the four VloudStreamImp observer interfaces with empty bodies, so a
 * subclass overrides only the stream events it needs before being passed to
 * VloudStream.registerObserver.
 */
package org.jaltavia.webrtc.sdk;

import org.jaltavia.webrtc.sdk.stats.VloudStatsReport;

/**
 * Any callback left unoverridden does nothing, so its event is dropped.
 */
public class VloudStreamObserver implements VloudStreamImp.StreamVideoTrackObserver, VloudStreamImp.StreamAudioTrackObserver,
        VloudStreamImp.StreamInfoObserver, VloudStreamImp.FirstFrameObserver{
    @Override
    public void onAudioTrackAdded(VloudStream stream) {

    }

    @Override
    public void onAudioTrackRemoved(VloudStream stream) {

    }

    @Override
    public void onVideoTrackAdded(VloudStream stream) {

    }

    @Override
    public void onVideoTrackRemoved(VloudStream stream) {

    }

    @Override
    public void onFirstAudioFrame(VloudStream stream, long uid) {

    }

    /**
     * Width and height describe the first decoded video frame; override to size a view once video
     * arrives.
     */
    @Override
    public void onFirstVideoFrame(VloudStream stream, long uid, int width, int height) {

    }

    @Override
    public void onStreamFailed(VloudStream stream, int statusCode, String message) {

    }

    /**
     * StreamState and ConnectionState come from VloudStreamImp and are reported separately from
     * the failure callback.
     */
    @Override
    public void onStreamStateChange(VloudStream stream, VloudStreamImp.StreamState state) {

    }

    @Override
    public void onStreamConnectionChange(VloudStream stream, VloudStreamImp.ConnectionState state) {

    }

    @Override
    public void onStreamReport(VloudStream stream, VloudStatsReport report) {

    }

    @Override
    public void onStreamAudioReport(VloudStream stream, VloudStatsReport report) {

    }

    @Override
    public void onStreamBridgeStateChange(VloudStream stream, boolean isError) {

    }

    @Override
    public void onAnalyzeData(VloudStream stream, String analyzeData) {

    }

    @Override
    public void onAnalyzeError(VloudStream stream, String analyzeError) {

    }

    @Override
    public void onStreamAVStateChange(VloudStream stream, boolean audioStatus, boolean videoStatus) {

    }


    @Override
    public void onStartAnalyze(VloudStream stream, String errorMsg) {

    }

    @Override
    public void onStopAnalyze(VloudStream stream, String errorMsg) {

    }

    /**
     * Receives the raw SEI payload bytes attached to the stream's video.
     */
    @Override
    public void onRecvSEIMsg(VloudStream stream, byte[] data) {

    }

    /**
     * These two take no stream argument, unlike the other callbacks.
     */
    @Override
    public void onSendFirstLocalVideoFrame() {

    }

    @Override
    public void onSendFirstLocalAudioFrame() {

    }
}
