/*
 * Render callback for the local preview: when a frame size is reported, it sends onFirstVideoFrame
 * to the VloudRTC event handler with the local user id and the ordinal of the local stream's type.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;

class VloudRTCStartLocalPreviewClosure implements VloudRTC.RenderCallback {
    final VloudRTC vloudRTC;

    @Override
    public void onFrameSize(int width, int height, BRTCAdaptCanvas canvas) {
        // The stream type is read when the callback fires, not when the closure is built.
        vloudRTC.getEventHandler().onFirstVideoFrame(this.vloudRTC.localUserId, this.vloudRTC.localVloudStream.getStreamType().ordinal(), width, height);
    }

    VloudRTCStartLocalPreviewClosure(VloudRTC vloudRTC) {
        this.vloudRTC = vloudRTC;
    }
}
