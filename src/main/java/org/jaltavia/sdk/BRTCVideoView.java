/*
 * Base for a render target that wraps an Android View. The constructor saves the context, builds a
 * Handler on the main looper, then calls the subclass's init(), which is expected to assign view.
 * Fill mode, rotation and the colour flag are only stored here, for subclasses to read.
 */
package org.jaltavia.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * 视频画面：子类在 init() 中创建 view
 */
public abstract class BRTCVideoView {
    protected Context context;
    protected View view;
    protected BRTCDef.BRTCVideoFillMode renderMode = BRTCDef.BRTCVideoFillMode.BRTCVideoFillMode_Fit;
    protected int renderRotation;
    protected Handler mainHandler;
    protected boolean enableVideoColored;

    public BRTCVideoView(Context context) {
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        // init() runs inside this constructor, before any subclass field initializers or subclass
        // constructor body, so it may rely only on context and mainHandler being set.
        init();
    }

    protected abstract void init();

    public View getView() {
        return view;
    }

    public BRTCDef.BRTCVideoFillMode getRenderMode() {
        return renderMode;
    }

    public void setRenderMode(BRTCDef.BRTCVideoFillMode renderMode) {
        this.renderMode = renderMode;
    }

    public void setRenderRotation(int renderRotation) {
        this.renderRotation = renderRotation;
    }

    public void setMirror(boolean horizontal, boolean vertical) {
    }

    public void setZOrderMediaOverlay(boolean onTop) {
    }

    public void setEnableVideoColored(boolean enable) {
        this.enableVideoColored = enable;
    }
}
