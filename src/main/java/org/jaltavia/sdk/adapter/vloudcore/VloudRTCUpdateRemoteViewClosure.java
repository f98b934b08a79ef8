/*
 * Render callback for an updated remote view: it keeps the user id and stream object and, on each
 * frame-size report, sends onFirstVideoFrame with the ordinal of that stream's type read at call
 * time.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;

class VloudRTCUpdateRemoteViewClosure implements VloudRTC.RenderCallback {
    final BRTCVloudStream brtcVloudStream;
    final VloudRTC vloudRTC;
    final String userId;

    @Override
    public void onFrameSize(int width, int height, BRTCAdaptCanvas canvas) {
        // The canvas argument is unused; only width and height are forwarded.
        this.vloudRTC.getEventHandler().onFirstVideoFrame(this.userId, this.brtcVloudStream.getStreamType().ordinal(), width, height);
    }

    VloudRTCUpdateRemoteViewClosure(VloudRTC vloudRTC, String userId, BRTCVloudStream brtcVloudStream) {
        this.vloudRTC = vloudRTC;
        this.userId = userId;
        this.brtcVloudStream = brtcVloudStream;
    }
}
