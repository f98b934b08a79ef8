// Stand-in for the Baijiayun live SDK (com.baijiayun.livecore), which no registry serves: a live-streaming service is
// not rebuilt here; this keeps the room state the app reads and drives it through the calls and observables the app uses.
package com.baijiayun.livecore.wrapper.impl;

import android.content.Context;
import android.widget.FrameLayout;

import com.baijiayun.livecore.context.LPConstants;

/** The live video's view: draws nothing, keeps its settings. */
public class LPVideoView extends FrameLayout {
    private LPConstants.LPVideoViewType viewType;
    private LPConstants.LPAspectRatio aspectRatio;

    public LPVideoView(Context context) {
        super(context);
    }

    public void setViewType(LPConstants.LPVideoViewType viewType) { this.viewType = viewType; }

    public void setAspectRatio(LPConstants.LPAspectRatio aspectRatio) { this.aspectRatio = aspectRatio; }

    public void setWaterMarkVisibility(int visibility) { }

    public LPConstants.LPVideoViewType getViewType() { return viewType; }

    public LPConstants.LPAspectRatio getAspectRatio() { return aspectRatio; }
}
