// Stand-in for the Baijiayun playback SDK (com.baijiayun.BJYPlayerSDK, playback, videoplayer), which no registry serves:
// decoding and drawing video is a media engine, not rebuilt here; the player keeps its state (status, position,
// duration, rate) and reports it to the listeners the code adds.
package com.baijiayun.videoplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baijiayun.videoplayer.render.AspectRatio;

/** Where the player would draw; keeps the render settings only. */
public class BJYPlayerView extends FrameLayout {
    public interface OnVideoSizeListener {
        void onVideoSize(int width, int height);
    }

    private int renderType;
    private AspectRatio aspectRatio;
    private OnVideoSizeListener videoSizeListener;

    public BJYPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setOnVideoSizeListener(OnVideoSizeListener listener) {
        videoSizeListener = listener;
    }
}
