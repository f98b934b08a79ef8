/*
 * View for the application layer whose own view is an empty FrameLayout created in init().
 * setCanvas only stores the inner render view object; this class does not add it to the layout
 * itself.
 */
package org.jaltavia.sdk.adapter;

import android.content.Context;
import android.widget.FrameLayout;

import org.jaltavia.sdk.BRTCVideoView;

/**
 * 应用层使用的画面：FrameLayout 容器，内部画面由 SDK 设置
 */
public class BRTCAdaptCanvas extends BRTCVideoView {
    private BRTCVideoView canvas;

    public BRTCAdaptCanvas(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        view = new FrameLayout(context);
    }

    public Context getContext() {
        return context;
    }

    public void setCanvas(BRTCVideoView canvas) {
        this.canvas = canvas;
    }

    public BRTCVideoView getCanvas() {
        return canvas;
    }
}
