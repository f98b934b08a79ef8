/*
 * Tracks one stream of a user. It wraps a BRTCStream that holds the id and the mute and has-media
 * flags, keeps the list of video views that should show the stream, and attaches those views plus
 * an optional first-render sink as renders on the current VloudStream. The canvas list, render
 * mode and first-render sink are changed under streamLock, while the state, mute and send flags
 * use the object's own monitor, which is a separate lock. Views added before a VloudStream exists
 * are attached later by setVloudStream, and swapping the VloudStream moves each non-null view and
 * the first-render sink from the old stream to the new one.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import com.baijiayun.VideoSink;
import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.InternalConstant;
import org.jaltavia.sdk.model.output.BRTCStream;
import org.jaltavia.webrtc.sdk.VloudStream;

class BRTCVloudStream {
    private static final String TAG = "BRTCVloudStream";

    private final BRTCStream brtcStream;

    private final Object streamLock = new Object();
    private VloudStream vloudStream;
    private List<BRTCVideoView> canvasList = new ArrayList<>();
    private InternalConstant.BRTC_VIDEO_MIRROR_MODE mirrorMode = InternalConstant.BRTC_VIDEO_MIRROR_MODE.NONE;
    private BRTCDef.BRTCVideoFillMode renderMode;
    private VideoSink firstRenderVideoSink;
    private BRTCDef.BRTCStreamState streamState = BRTCDef.BRTCStreamState.Inited;

    private BRTCDef.BRTCVideoStreamType streamType;
    private boolean isSendSubscribe;
    private boolean isSendPublish;

    /**
     * Attaches the sink only if a VloudStream is set, otherwise returns false; the sink is then
     * attached later by setVloudStream from canvasList or firstRenderVideoSink.
     */
    private boolean checkAndAddVideoSink(VideoSink videoSink) {
        // Read into a local so the null check and the call use the same reference.
        VloudStream stream = this.vloudStream;
        if (stream != null) {
            stream.addRender(videoSink);
            return true;
        }
        return false;
    }

    private boolean checkAndRemoveVideoSink(VideoSink videoSink) {
        VloudStream stream = this.vloudStream;
        if (stream != null) {
            stream.removeRender(videoSink);
            return true;
        }
        return false;
    }

    public BRTCVloudStream(String userId, String streamId) {
        this.brtcStream = new BRTCStream(userId, streamId);
        this.renderMode = BRTCDef.BRTCVideoFillMode.BRTCVideoFillMode_Fit;
        this.streamType = BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig;

        LogUtil.i(TAG, "Ctor, uid=" + userId + ", streamId=" + streamId);
    }

    /**
     * Appends to the existing list; the added views are not attached as renders here and are not
     * given the current render or mirror mode.
     */
    public void setCanvasList(List<BRTCVideoView> canvasList) {
        synchronized (streamLock) {
            this.canvasList.addAll(canvasList);
        }
    }

    public List<BRTCVideoView> getCanvasList() {
        return canvasList;
    }

    public void setVloudStream(VloudStream vloudStream) {
        synchronized (streamLock) {
            // Passing the current stream again does nothing, so renders are not added twice.
            if (this.vloudStream != vloudStream) {
                if (vloudStream != null) {
                    for (BRTCVideoView videoView : canvasList) {
                        if (videoView != null) {
                            vloudStream.addRender((VideoSink) videoView.getView());
                        }
                    }

                    if (firstRenderVideoSink != null) {
                        vloudStream.addRender(firstRenderVideoSink);
                    }
                }
                // The old stream is detached only after the new one is attached; passing null just
                // detaches everything.
                if (this.vloudStream != null) {
                    for (BRTCVideoView videoView : canvasList) {
                        if (videoView != null) {
                            this.vloudStream.removeRender((VideoSink) videoView.getView());
                        }
                    }

                    if (firstRenderVideoSink != null) {
                        this.vloudStream.removeRender(firstRenderVideoSink);
                    }
                }

                this.vloudStream = vloudStream;
            }
        }
    }

    public VloudStream getVloudStream() {
        return vloudStream;
    }

    public BRTCStream getBRTCStream() {
        return brtcStream;
    }

    public void setRenderMode(BRTCDef.BRTCVideoFillMode fillMode) {
        synchronized (streamLock) {
            // Views are updated only when the mode changes; views added later pick up the mode in
            // addRenderCanvas.
            if (this.renderMode != fillMode) {
                this.renderMode = fillMode;
                for (BRTCVideoView videoView : canvasList) {
                    videoView.setRenderMode(fillMode);
                }
            }
        }
    }

    public void setRenderRotation(int degree) {
        synchronized (streamLock) {
            for (BRTCVideoView videoView : canvasList) {
                if (videoView != null) {
                    videoView.setRenderRotation(degree);
                }
            }
        }
    }

    /**
     * Compares by identity, not equals, and returns the argument itself or null. addRenderCanvas
     * and removeRenderCanvas call this while already holding streamLock, which works because Java
     * monitors are reentrant.
     */
    public BRTCVideoView findCanvas(BRTCVideoView view) {
        synchronized (streamLock) {
            for (BRTCVideoView videoView : canvasList) {
                if (view == videoView) {
                    return videoView;
                }
            }
        }
        return null;
    }

    /**
     * Detaches the views and the first-render sink but keeps the VloudStream, so views added
     * afterwards are attached to it again.
     */
    public void clearAllCanvas() {
        synchronized (streamLock) {
            LogUtil.i(TAG, "Clear all canvas for stream " + getStreamId());
            for (BRTCVideoView videoView : canvasList) {
                if (videoView != null) {
                    checkAndRemoveVideoSink((VideoSink) videoView.getView());
                    if (videoView instanceof BRTCVloudCanvas) {
                        ((BRTCVloudCanvas) videoView).clearAllViews();
                    }
                }
            }

            canvasList.clear();

            if (firstRenderVideoSink != null) {
                checkAndRemoveVideoSink(firstRenderVideoSink);
                firstRenderVideoSink = null;
            }
        }
    }

    /**
     * Returns the list size in every case, so a duplicate or rejected view leaves the count
     * unchanged. Only BRTCVloudCanvas views with a non-null underlying view are accepted, and that
     * view is cast to VideoSink.
     */
    public int addRenderCanvas(BRTCVideoView view) {
        synchronized (streamLock) {
            if (findCanvas(view) != null) {
                LogUtil.w(TAG, "Does not need to add this canvas since it exist in the list");
                return canvasList.size();
            }

            if (!(view instanceof BRTCVloudCanvas) || view.getView() == null) {
                LogUtil.e(TAG, "Cannot add due to invalid canvas object (null or wrong type)");
                return canvasList.size();
            }

            if (view.getRenderMode() != renderMode) {
                view.setRenderMode(renderMode);
            }

            // Maps the mode to (horizontal, vertical) flags: HORIZONTAL gives (true, false),
            // VERTICAL gives (false, true), HORIZONTAL_VERTICAL gives (true, true) and NONE gives
            // (false, false).
            view.setMirror(mirrorMode == InternalConstant.BRTC_VIDEO_MIRROR_MODE.HORIZONTAL ||
                            mirrorMode == InternalConstant.BRTC_VIDEO_MIRROR_MODE.HORIZONTAL_VERTICAL,
                    mirrorMode == InternalConstant.BRTC_VIDEO_MIRROR_MODE.VERTICAL ||
                            mirrorMode == InternalConstant.BRTC_VIDEO_MIRROR_MODE.HORIZONTAL_VERTICAL);

            // With no VloudStream yet this attaches nothing, but the view is still listed and is
            // attached when setVloudStream runs.
            checkAndAddVideoSink((VideoSink) view.getView());
            canvasList.add(view);

            return canvasList.size();
        }
    }

    public int removeRenderCanvas(BRTCVideoView view) {
        synchronized (streamLock) {
            // Only a view already in the list by identity is detached and removed; otherwise the
            // call just reports the size.
            if (view != null && findCanvas(view) != null) {
                checkAndRemoveVideoSink((VideoSink) view.getView());
                if (view instanceof BRTCVloudCanvas) {
                    ((BRTCVloudCanvas) view).clearAllViews();
                }
                canvasList.remove(view);
            }
        }
        return canvasList.size();
    }

    /**
     * The old sink is detached before the new one is attached. Passing null removes the sink, and
     * passing the current sink does nothing.
     */
    public void setFirstRenderCallback(VideoSink videoSink) {
        synchronized (streamLock) {
            if (this.firstRenderVideoSink != videoSink) {
                if (this.firstRenderVideoSink != null) {
                    checkAndRemoveVideoSink(this.firstRenderVideoSink);
                    this.firstRenderVideoSink = null;
                }

                if (videoSink != null) {
                    this.firstRenderVideoSink = videoSink;
                    checkAndAddVideoSink(videoSink);
                }
            }
        }
    }

    /**
     * Adds the view and then the first-render sink. An IllegalStateException from either call is
     * printed and swallowed, so if addRenderCanvas throws, the sink is not set.
     */
    public void renderCanvas(BRTCVideoView videoView, VideoSink videoSink) {
        try {
            addRenderCanvas(videoView);
            setFirstRenderCallback(videoSink);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void setMirrorMode(InternalConstant.BRTC_VIDEO_MIRROR_MODE mode, boolean force) {
        // force reapplies the same mode to every view, for example to views whose mirror flags
        // were changed elsewhere.
        if (mode == this.mirrorMode && !force) return;

        // we should update canvas of this stream here
        LogUtil.i(TAG, "Update video view mirror mode from " + this.mirrorMode
                + " to " + mode);

        this.mirrorMode = mode;

        // Same mapping as in addRenderCanvas.
        boolean horizontal = mode == InternalConstant.BRTC_VIDEO_MIRROR_MODE.HORIZONTAL ||
                mode == InternalConstant.BRTC_VIDEO_MIRROR_MODE.HORIZONTAL_VERTICAL;
        boolean vertical = mode == InternalConstant.BRTC_VIDEO_MIRROR_MODE.VERTICAL ||
                mode == InternalConstant.BRTC_VIDEO_MIRROR_MODE.HORIZONTAL_VERTICAL;

        synchronized (streamLock) {
            for (BRTCVideoView videoView : canvasList) {
                if (videoView != null) {
                    videoView.setMirror(horizontal, vertical);
                }
            }
        }
    }

    public InternalConstant.BRTC_VIDEO_MIRROR_MODE getMirrorMode() {
        return mirrorMode;
    }

    /**
     * True only for Connected; any other state counts as not connected.
     */
    public boolean isConnect() {
        return streamState == BRTCDef.BRTCStreamState.Connected;
    }

    public void setStreamType(BRTCDef.BRTCVideoStreamType streamType) {
        this.streamType = streamType;
    }

    public BRTCDef.BRTCVideoStreamType getStreamType() {
        return streamType;
    }

    /**
     * Big and Small both count as the main stream, while Sub counts as the sub stream.
     */
    public boolean isMainStream() {
        return streamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig ||
                streamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSmall;
    }

    public boolean isSubStream() {
        return streamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub;
    }

    /**
     * Synchronized on this, not on streamLock.
     */
    public synchronized BRTCDef.BRTCStreamState getStreamState() {
        return streamState;
    }

    public synchronized void setStreamState(BRTCDef.BRTCStreamState streamState) {
        this.streamState = streamState;
    }

    /**
     * The mute and has-media flags live in the wrapped BRTCStream, so getBRTCStream reflects the
     * same values.
     */
    public synchronized boolean isMutedVideo() {
        return brtcStream.isMuteVideo();
    }

    public synchronized void setMutedVideo(boolean mutedVideo) {
        brtcStream.setMuteVideo(mutedVideo);
    }

    public synchronized boolean isMutedAudio() {
        return brtcStream.isMuteAudio();
    }

    public synchronized void setMutedAudio(boolean mutedAudio) {
        brtcStream.setMuteAudio(mutedAudio);
    }

    public String getUserId() {
        return brtcStream.getUserId();
    }

    public String getStreamId() {
        return brtcStream.getStreamId();
    }

    public synchronized void setHasVideo(boolean hasVideo) {
        brtcStream.setHasVideo(hasVideo);
    }

    public synchronized boolean hasVideo() {
        return brtcStream.isHasVideo();
    }

    public synchronized void setHasAudio(boolean hasAudio) {
        brtcStream.setHasAudio(hasAudio);
    }

    public synchronized boolean hasAudio() {
        return brtcStream.isHasAudio();
    }

    public synchronized void setSendSubscribe(boolean sendSubscribe) {
        this.isSendSubscribe = sendSubscribe;
    }

    public synchronized boolean isSendSubscribe() {
        return isSendSubscribe;
    }

    public synchronized void setSendPublish(boolean sendPublish) {
        isSendPublish = sendPublish;
    }

    public synchronized boolean isSendPublish() {
        return isSendPublish;
    }

    private boolean mIsManualUnSubStream;

    public synchronized void setIsManualUnSubStream(boolean isManualUnSubStream) {
        mIsManualUnSubStream = isManualUnSubStream;
    }

    public synchronized boolean isManualUnSubStream() {
        return mIsManualUnSubStream;
    }
}
