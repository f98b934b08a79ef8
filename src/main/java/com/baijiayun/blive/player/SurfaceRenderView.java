/*
 * Implements BLiveView with a single SurfaceView created at construction. getView returns that
 * same instance on every call.
 */
package com.baijiayun.blive.player;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

/**
 * 以 SurfaceView 显示合流画面
 */
public class SurfaceRenderView implements BLiveView {
    private final SurfaceView surfaceView;

    /**
     * Needs an Android Context to build the SurfaceView; the view is never replaced afterwards.
     */
    public SurfaceRenderView(Context context) {
        surfaceView = new SurfaceView(context);
    }

    @Override
    public View getView() {
        return surfaceView;
    }
}
