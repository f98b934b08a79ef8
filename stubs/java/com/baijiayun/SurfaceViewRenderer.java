// Stand-in for Baijiayun's WebRTC fork (com.baijiayun, native media engine, not served): called members only;
// media calls do nothing observable (no capture, codec, rendering or network).
package com.baijiayun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private String resourceName = "";
    private final EglRenderer.EglRenderState renderState = new EglRenderer.EglRenderState();

    public SurfaceViewRenderer(Context context) { super(context); }
    public SurfaceViewRenderer(Context context, AttributeSet attrs) { super(context, attrs); }
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events, int[] configAttributes, RendererCommon.GlDrawer drawer) {}
    public void release() {}
    public void clearImage() {}
    public void setMirror(boolean mirror) {}
    public void setMirrorVertically(boolean mirror) {}
    public void setScalingType(RendererCommon.ScalingType scalingType) {}
    public void setResourceName(String name) { this.resourceName = name; }
    public String getResourceName() { return resourceName; }
    public EglRenderer.EglRenderState getRenderState() { return renderState; }
    @Override public void onFrame(VideoFrame frame) {}
}
