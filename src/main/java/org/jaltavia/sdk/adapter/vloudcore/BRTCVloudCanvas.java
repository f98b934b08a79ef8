/*
 * Hosts a VloudViewRenderer inside a FrameLayout the caller supplies and applies mirroring,
 * scaling, rotation and z-order to it. View changes are posted to mainHandler, while the calling
 * thread mostly just updates fields. Attaching the renderer to a window initializes it and
 * detaching releases it, guarded by eglContextCreated. Because of this, removing and re-adding the
 * view in setZOrderMediaOverlay or clearAllViews also releases and re-creates the renderer.
 * setViewContainer adds the renderer, and setRenderMode and setRenderRotation leave the view
 * untouched until a container is set.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.baijiayun.Logging;
import com.baijiayun.RendererCommon;
import com.baijiayun.utils.LogUtil;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.webrtc.sdk.VloudViewRenderer;

class BRTCVloudCanvas extends BRTCVideoView {
    /**
     * Margin in pixels on each side of the renderer when enableVideoColored is set.
     */
    private static final int MARGIN = 10;
    private static final String TAG = "BRTCVloudCanvas";

    private FrameLayout viewContainer;

    private boolean horizontalMirror;
    private boolean verticalMirror;
    private boolean isZorderOnTop;
    /**
     * Flips on the calling thread while the matching init or release runs later on mainHandler. An
     * attach followed quickly by a detach therefore queues init and then release, in that order.
     */
    private boolean eglContextCreated = false;
    private String attachedName;

    BRTCVloudCanvas(Context context) {
        super(context);
    }
    BRTCVloudCanvas(Context context, String attachedName) {
        super(context);
        this.attachedName = attachedName;
    }

    public String getAttachedName() {
        return attachedName;
    }

    @Override
    protected void init() {
        // The renderer is created here, but its init is deferred to the first window attach.
        this.view = new VloudViewRenderer(context);
        this.view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                LogUtil.i(TAG, "onViewAttachedToWindow("+attachedName+")");
                createEglContext();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                LogUtil.i(TAG, "onViewDetachedFromWindow("+attachedName+")");
                destroyEglContext();
            }
        });

        // With no container yet, setRenderMode only stores the mode and setRenderRotation returns
        // at once; setMirror is posted regardless.
        setMirror(horizontalMirror, verticalMirror);

        setRenderMode(renderMode);
        setRenderRotation(renderRotation);
    }

    @Override
    public void setMirror(boolean horizontalMirror, boolean verticalMirror) {
        VloudViewRenderer bRCustomSurfaceTextureView = (VloudViewRenderer) this.view;
        mainHandler.post(() -> {
            bRCustomSurfaceTextureView.setMirror(horizontalMirror);
            bRCustomSurfaceTextureView.setMirrorVertically(verticalMirror);
            bRCustomSurfaceTextureView.requestLayout();
        });
    }

    @Override
    public void setRenderMode(BRTCDef.BRTCVideoFillMode renderMode) {
        // Stored even when no container is set; with none, the renderer keeps its current scaling.
        this.renderMode = renderMode;
        if (viewContainer == null) {
            return;
        }
        VloudViewRenderer bRCustomSurfaceTextureView = (VloudViewRenderer) this.view;
        mainHandler.post(() -> {
            // Only BRTCVideoFillMode_Fill crops the frame to fill the view; any other mode fits
            // the whole frame inside it.
            switch (renderMode) {
                case BRTCVideoFillMode_Fill:
                    bRCustomSurfaceTextureView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                    break;
                default:
                    bRCustomSurfaceTextureView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                    break;
            }
            bRCustomSurfaceTextureView.requestLayout();
        });
    }

    @Override
    public void setRenderRotation(int renderRotation) {
        if (viewContainer == null) {
            return;
        }
        VloudViewRenderer bRCustomSurfaceTextureView = (VloudViewRenderer) this.view;
        // renderRotation is used as an ordinal of BRTCVideoRotation. A value outside the enum's
        // range throws ArrayIndexOutOfBoundsException on the calling thread before anything is
        // posted. Unlike the fill mode, the rotation is not stored.
        BRTCDef.BRTCVideoRotation rotation = BRTCDef.BRTCVideoRotation.values()[renderRotation];
        mainHandler.post(() -> {
            switch (rotation) {
                case BRTCVideoRotation_90:
                    bRCustomSurfaceTextureView.setRotation(90);
                    break;
                case BRTCVideoRotation_180:
                    bRCustomSurfaceTextureView.setRotation(180);
                    break;
                case BRTCVideoRotation_270:
                    bRCustomSurfaceTextureView.setRotation(270);
                    break;
                // Any constant other than the 90, 180 and 270 ones resets the view to 0 degrees.
                default:
                    bRCustomSurfaceTextureView.setRotation(0);
                    break;
            }
            bRCustomSurfaceTextureView.requestLayout();
        });
    }

    @Override
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        mainHandler.post(() -> {
            // The renderer is re-added only when a container exists and the flag actually changes.
            // The detach and attach this causes release and re-init the renderer through the
            // listener set in init.
            if (viewContainer != null && Boolean.compare(isMediaOverlay, isZorderOnTop) != 0) {
                VloudViewRenderer bRCustomSurfaceTextureView = (VloudViewRenderer) this.view;
                bRCustomSurfaceTextureView.setZOrderMediaOverlay(isMediaOverlay);
                viewContainer.removeAllViews();
                viewContainer.addView(bRCustomSurfaceTextureView, bRCustomSurfaceTextureView.getLayoutParams());
                LogUtil.i(TAG, "setZOrderMediaOverlay("+attachedName+"), remove and add surface view. " +
                        "FrameLayout: " + viewContainer + " surface:" + bRCustomSurfaceTextureView);
            }
            // Remembered even without a container, so setViewContainer applies it before first
            // adding the renderer.
            isZorderOnTop = isMediaOverlay;
        });
    }

    void setViewContainer(View viewContainer) {
        // Containers that are not a FrameLayout, including null, are ignored. The field is set at
        // once so that later calls see it before the posted add runs.
        if (null != viewContainer && viewContainer instanceof FrameLayout) {
            this.viewContainer = (FrameLayout) viewContainer;
            mainHandler.post(() -> {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
                        Gravity.CENTER);

                if (enableVideoColored) {
                    layoutParams.bottomMargin = MARGIN;
                    layoutParams.topMargin = MARGIN;
                    layoutParams.leftMargin = MARGIN;
                    layoutParams.rightMargin = MARGIN;
                }

                VloudViewRenderer bRCustomSurfaceTextureView = (VloudViewRenderer) this.view;
                // The stored z-order is set before addView so that the renderer is attached with
                // it.
                bRCustomSurfaceTextureView.setZOrderMediaOverlay(isZorderOnTop);
                this.viewContainer.addView(bRCustomSurfaceTextureView, layoutParams);
                LogUtil.i(TAG, "setViewContainer(" + attachedName + "), add surface view. FrameLayout: " +
                        this.viewContainer + " surface:" + bRCustomSurfaceTextureView);
            });
        }
    }

    void clearAllViews() {
        mainHandler.post(() -> {
            if (viewContainer != null) {
                // Removes every child of the container, not only the renderer; the renderer's
                // detach then releases it.
                viewContainer.removeAllViews();
                LogUtil.i(TAG, "clearAllViews("+attachedName+"), remove surface view. " +
                        "FrameLayout: " + viewContainer + " surface:" + this.view);
            }
        });
    }

    /**
     * Passes event callbacks that only log and report: the first rendered frame, and each
     * resolution change as i x i1 with i2.
     */
    private void initVloudViewRenderer(VloudViewRenderer vloudViewRenderer) {
        if (null != vloudViewRenderer) {
            LogUtil.i(TAG, "init VloudViewRenderer("+attachedName+")");
            vloudViewRenderer.init(new RendererCommon.RendererEvents() {
                @Override
                public void onFirstFrameRendered() {
                    final String firstFrame = "onFirstFrameRendered("+attachedName+")";
                    Logging.report(Logging.Severity.LS_INFO, TAG, firstFrame);
                    LogUtil.i(TAG, firstFrame);
                }

                @Override
                public void onFrameResolutionChanged(int i, int i1, int i2) {
                    final String resolutionChangedStr = "onFrameResolutionChanged("+attachedName+")(" +
                            i + "x" + i1 + "," + i2 + ")";
                    Logging.report(Logging.Severity.LS_INFO, TAG, resolutionChangedStr);
                    LogUtil.i(TAG, resolutionChangedStr);
                }
            });
        }
    }

    private void releaseVloudViewRenderer(VloudViewRenderer vloudViewRenderer) {
        if (null != vloudViewRenderer) {
            LogUtil.i(TAG, "release VloudViewRenderer("+attachedName+")");
            vloudViewRenderer.release();
        }
    }

    /**
     * Called on window attach; the flag stops a second attach from initializing again without a
     * release in between.
     */
    private void createEglContext() {
        if (!eglContextCreated) {
            mainHandler.post(() -> {
                VloudViewRenderer vloudViewRenderer = (VloudViewRenderer) this.view;
                initVloudViewRenderer(vloudViewRenderer);
            });
            eglContextCreated = true;
        }
    }

    /**
     * Called on window detach; does nothing unless an init has been queued since the last release.
     */
    private void destroyEglContext() {
        if (eglContextCreated) {
            mainHandler.post(() -> {
                VloudViewRenderer vloudViewRenderer = (VloudViewRenderer) this.view;
                releaseVloudViewRenderer(vloudViewRenderer);
            });
            eglContextCreated = false;
        }
    }
}
