/*
 * Render callback for a remote view that stores the user id and stream type when built and reports
 * them, with the frame width and height, through the event handler's onFirstVideoFrame.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;

class VloudRTCStartRemoteViewClosure implements VloudRTC.RenderCallback {
    final String userId;
    final VloudRTC vloudRTC;
    /**
     * Kept as the int passed in, whereas the update closure derives it from a stream object on
     * each call.
     */
    final int streamType;

    @Override
    public void onFrameSize(int width, int height, BRTCAdaptCanvas canvas) {
        this.vloudRTC.getEventHandler().onFirstVideoFrame(this.userId, this.streamType, width, height);
    }

    VloudRTCStartRemoteViewClosure(VloudRTC vloudRTC, String userId, int streamType) {
        this.vloudRTC = vloudRTC;
        this.userId = userId;
        this.streamType = streamType;
    }
}
