/*
 * Wraps a native stream handle so Java code can create, preview, publish, subscribe to and render
 * a media stream. The package-visible constructor creates a local stream from a config, and the
 * private one wraps a native pointer that already exists. Most public methods first check that the
 * handle is non-zero, then call a matching native method. For local capture, setVideoCapture
 * builds a VideoSource, a capture-thread SurfaceTextureHelper and a processor chain, and preview
 * and publish later start the capturer at the last configured video size. Renderers and audio
 * sinks are kept in identity maps, each under its own lock, that map each Java sink to the native
 * handle it was attached as.
 */
package org.jaltavia.webrtc.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baijiayun.ContextUtils;
import com.baijiayun.EglRenderer;
import com.baijiayun.Logging;
import com.baijiayun.SurfaceTextureHelper;
import com.baijiayun.SurfaceViewRenderer;
import com.baijiayun.VideoCapturer;
import com.baijiayun.VideoFrame;
import com.baijiayun.VideoSink;
import com.baijiayun.VideoSource;
import com.baijiayun.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import org.jaltavia.webrtc.sdk.audio.AudioSink;
import org.jaltavia.webrtc.sdk.bean.VloudStreamConfig;
import org.jaltavia.webrtc.sdk.stats.VloudStatsReport;
import org.jaltavia.webrtc.sdk.util.FontUtils;
import org.jaltavia.webrtc.sdk.video.DefaultVideoProcessor;
import org.jaltavia.webrtc.sdk.video.GPUImageProcessor;
import org.jaltavia.webrtc.sdk.video.IVideoFrameListener;
import org.jaltavia.webrtc.sdk.video.VideoLogoProcessor;
import org.json.JSONArray;

/**
 * Only the config constructor calls registerDefaultObserver, which creates defaultVideoProcessor;
 * setVideoCapture and replaceVideoTrack both hand that processor to the VideoSource.
 */
public class VloudStreamImp extends VloudStream {
    private static final String TAG = "VloudStream";

    /**
     * Native pointer for this stream; zero means closed, and checkVloudStreamExists then throws
     * for every method that calls it.
     */
    private long nativeVloudStream;
    private String streamId;

    private NativeObserverHold nativeObserverHold;

    /**
     * Keys are compared by reference, so two sink objects that are equal by equals() still get
     * separate entries. Each value is the handle returned by nativeAddVideoSink, and removal
     * passes it back to nativeRemoveVideoSink.
     */
    private final IdentityHashMap<VideoSink, Long> videoSinks = new IdentityHashMap<>();
    /**
     * For local streams the value is a 0L placeholder, because those sinks go to the shared local
     * audio pipe and not to native code.
     */
    private final IdentityHashMap<AudioSink, Long> audioSinks = new IdentityHashMap<>();
    /**
     * Video and audio sinks use separate locks, so changing one map never waits on the other.
     */
    private final Object videoSinksLock = new Object();
    private final Object audioSinksLock = new Object();

    /**
     * Registered with native code once; registerObserver and unregisterObserver only swap the
     * observer it forwards to, so the native registration stays the same.
     */
    private DefaultVloudStreamObserver defaultObserver = new DefaultVloudStreamObserver();
    private SurfaceTextureHelper surfaceTextureHelper = null;
    private VideoCapturer videoCapturer = null;
    private boolean isLocal = false;

    private VideoLogoProcessor videoLogoProcessor;
    private GPUImageProcessor gpuImageProcessor;
    private DefaultVideoProcessor defaultVideoProcessor;
    private IVideoFrameListener videoFrameListener;
    private VideoSource source;
    private Bitmap mVideoBitmap = null;
    /**
     * Frame rate for the mute image; setVideoMuteImage keeps it between 5 and 10.
     */
    private int mVideoBitmapFps = 5;
    private int width = 0;
    private int height = 0;

    /**
     * A new empty map for config-created streams; for wrapped native streams it comes from
     * nativeRelationalMap.
     */
    private Map<String, String> relationalMap;

    /**
     * Armed by takeSnapshot and cleared by the snapshot sink once it has delivered one frame.
     */
    private boolean requestSnapshot;
    private VideoSink videoSinkForSnapshot;
    private VloudStream.VloudStreamSnapshotListener snapshotListener;


    /**
     * Creates the native stream first, because nativeGetStreamId and nativeCache both need it. The
     * stream is then marked local without asking native code.
     */
    VloudStreamImp(VloudStreamConfig config) {
        this.nativeVloudStream = nativeCreate(config);
        this.streamId = this.nativeGetStreamId();

        nativeCache(nativeVloudStream);
        registerDefaultObserver();

        this.isLocal = true;
        this.relationalMap = new HashMap<>();

        LogUtil.i(TAG, "VloudStreamImp ctor #1, " + streamId);
    }

    /**
     * Unlike the config constructor, this one takes isLocal and the relational map from native
     * code and does not register the default observer.
     */
    private VloudStreamImp(long nativeVloudStream, String streamId) {
        this.nativeVloudStream = nativeVloudStream;
        this.streamId = streamId;

        nativeCache(nativeVloudStream);
        this.isLocal = nativeIsLocal();
        this.relationalMap = nativeRelationalMap();

        LogUtil.i(TAG, "VloudStreamImp ctor #2" + ", " + streamId + ", " + Long.toHexString(nativeVloudStream));
    }

    /**
     * Only logs; no native resource or sink is freed here.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        LogUtil.d(TAG, "finalize(): [] " + this);
    }

    /**
     * Stores the holder returned by native registration. Each call also replaces
     * defaultVideoProcessor with a new, empty instance.
     */
    @Override
    public void registerDefaultObserver() {
        nativeObserverHold = nativeRegisterObserver(defaultObserver);
        defaultVideoProcessor = new DefaultVideoProcessor();
    }

    @Override
    long getNativeVloudStream() {
        return nativeVloudStream;
    }

    /**
     * Valid only after registerDefaultObserver has set nativeObserverHold.
     */
    Long[] getNativeObserver() {
        return nativeObserverHold.nativeObservers;
    }

    /**
     * After this runs, every method that calls checkVloudStreamExists throws
     * IllegalStateException.
     */
    private void releaseNativeRef() {
        nativeVloudStream = 0;
    }

    /**
     * Stops the processors, detaches the snapshot sink, stops and disposes the capturer, then
     * disposes the source and the texture helper. The snapshot sink is removed while the handle is
     * still non-zero, because removeRender checks it.
     */
    @Override
    public void release() {
        checkVloudStreamExists();

        LogUtil.i(TAG, "Release VloudStream(" + streamId + ") start");

        if (videoLogoProcessor != null) {
            videoLogoProcessor.stop();
            videoLogoProcessor = null;
        }
        if (gpuImageProcessor != null) {
            gpuImageProcessor.stop();
            // Undoes the addObserver made in setVideoCapture.
            VloudClient.getVloudBeautyManager().removeObserver(gpuImageProcessor);
            gpuImageProcessor = null;
        }
        if (defaultVideoProcessor != null) {
            defaultVideoProcessor.clearProcessor();
            defaultVideoProcessor = null;
        }
        if (videoSinkForSnapshot != null) {
            removeRender(videoSinkForSnapshot);
            videoSinkForSnapshot = null;
        }

        if (videoCapturer != null) {
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                // Restores the thread's interrupt flag before wrapping the exception, so callers
                // further up can still see the interrupt.
                Thread.currentThread().interrupt();
                throw new RuntimeException(e);
            }

            videoCapturer.dispose();
            videoCapturer = null;
        }
        if (source != null) {
            source.dispose();
            source = null;
        }

        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
        }
        LogUtil.i(TAG, "Release VloudStream(" + streamId + ") end");
    }

    /**
     * Only one external observer is held at a time; a new call replaces the previous one.
     */
    @Override
    public void registerObserver(VloudStreamObserver observer) {
        this.defaultObserver.setObserver(observer);
    }

    @Override
    public void unregisterObserver() {
        this.defaultObserver.setObserver(null);
    }

    @Override
    public String getStreamId() {
        return streamId;
    }

    @Override
    public String getRoomId() {
        checkVloudStreamExists();

        return nativeGetRoomId();
    }

    @Override
    public String getUserId() {
        checkVloudStreamExists();

        return nativeGetUserId();
    }

    @Override
    public VloudStreamConfig getConfig() {
        checkVloudStreamExists();

        return nativeGetConfig();
    }

    /**
     * Local streams return early, so only non-local streams pass the config to native code.
     */
    @Override
    public void setConfig(VloudStreamConfig config) {
        checkVloudStreamExists();

        if (isLocal()) {
            return;
        }
        nativeSetConfig(config);
    }

    /**
     * Sets up the frame path capturer, then source, then defaultVideoProcessor, which runs the GPU
     * processor and then the logo processor, then native code. defaultVideoProcessor must already
     * exist, which only registerDefaultObserver ensures. Each call adds both processors to the
     * same chain again. The native source is set last, once the capturer is initialised with the
     * source's capturer observer.
     */
    @Override
    public void setVideoCapture(VideoCapturer videoCapturer, int orientationMode) {
        checkVloudStreamExists();

        this.videoCapturer = videoCapturer;

        final long videoSource = nativeCreateVideoSource(false);
        this.source = new VideoSource(videoSource);
        source.setOrientationMode(orientationMode);
        // The capture thread shares the root EGL context, so texture frames it produces can be
        // used by other components on that context.
        surfaceTextureHelper = SurfaceTextureHelper.create(
                "CaptureThread",
                VloudClient.getRootEglBase().getEglBaseContext());
        source.setVideoProcessor(defaultVideoProcessor);

        videoLogoProcessor = new VideoLogoProcessor(videoSource);
        if (surfaceTextureHelper != null) {
            // The GPU processor and the beauty manager's I420 work both run on the texture
            // helper's handler thread.
            gpuImageProcessor = new GPUImageProcessor(surfaceTextureHelper.getHandler());
            VloudClient.getVloudBeautyManager().setI420Handler(surfaceTextureHelper.getHandler());
        }
        VloudClient.getVloudBeautyManager().addObserver(gpuImageProcessor);
        VloudClient.getVloudBeautyManager().setYuvConverter(gpuImageProcessor.getYuvConverter());
        // Applies a listener that setLocalVideoFrameListener stored before this processor existed.
        if (videoFrameListener != null) {
            gpuImageProcessor.setVideoFrameListener(videoFrameListener);
        }

        defaultVideoProcessor.addProcessor(gpuImageProcessor);
        defaultVideoProcessor.addProcessor(videoLogoProcessor);

        videoCapturer.initialize(surfaceTextureHelper, ContextUtils.getApplicationContext(),
                source.getCapturerObserver());
        nativeSetVideoSource(videoSource);
    }

    @Override
    public void setVideoEncoderMirror(EncMirrorMode induce) {
        checkVloudStreamExists();
        // Maps HORIZON_MIRROR to 1, VERTICAL_MIRROR to 2 and HORIZON_VERTICAL_MIRROR to 3; any
        // other value, including null, sends 0.
        nativeSetVideoEncoderMirror(induce == EncMirrorMode.HORIZON_MIRROR ? 1 :
                induce == EncMirrorMode.VERTICAL_MIRROR ? 2 :
                        induce == EncMirrorMode.HORIZON_VERTICAL_MIRROR ? 3 : 0);
    }

    @Override
    public void setVideoEncoderRotation(EncRotationMode kVideoRotation) {
        checkVloudStreamExists();
        // Maps KVIDEOROTATION_90 to 1, 180 to 2 and 270 to 3; anything else, including null, sends
        // 0.
        nativeSetVideoEncoderRotation(kVideoRotation == EncRotationMode.KVIDEOROTATION_90 ? 1 :
                kVideoRotation == EncRotationMode.KVIDEOROTATION_180 ? 2 :
                        kVideoRotation == EncRotationMode.KVIDEOROTATION_270 ? 3 : 0);
    }

    @Override
    public void setVideoMuteImage(Bitmap bitmap, int fps) { // 默认fps是5，最大不要超过10
        // Clamps the rate into 5..10: for example, 3 becomes 5, 30 becomes 10 and 7 stays 7. The
        // values are only stored; enableVideo and enableVideoTrack apply them.
        if (fps < 5) {
            fps = 5;
        } else if (fps > 10) {
            fps = 10;
        }
        this.mVideoBitmapFps = fps;
        this.mVideoBitmap = bitmap;
    }

    @Override
    public boolean sendSEIMsg(byte[] msg, int repeatCount) {
        checkVloudStreamExists();
        return nativeSendSEIMsg(msg, repeatCount);
    }

    @Override
    public void startLocalAudio(int localAudioPlayMode) {
        checkVloudStreamExists();
        nativeStartLocalAudio(localAudioPlayMode);
    }

    @Override
    public void setLocalVideoFrameListener(IVideoFrameListener videoFrameListener) {
        // Stored so that setVideoCapture can also attach it to a processor created later.
        this.videoFrameListener = videoFrameListener;
        if (gpuImageProcessor != null) gpuImageProcessor.setVideoFrameListener(videoFrameListener);
    }

    @Override
    public void startReportStatus() {
        checkVloudStreamExists();
        nativeStartGetStatus();
    }

    @Override
    public void stopReportStatus() {
        checkVloudStreamExists();
        nativeStopGetStatus();
    }

    @Override
    public void startGetAudioLevel(int interval) {
        checkVloudStreamExists();
        nativeStartGetAudioLevel(interval);
    }

    @Override
    public void stopGetAudioLevel() {
        checkVloudStreamExists();
        nativeStopGetAudioLevel();
    }

    @Override
    public void startBridge(String url, int option) {
        // The second argument fills the liveStreamType slot, and option is fixed at 0.
        startBridge(url, option, 0);
    }

    @Override
    public void startBridge(String url, int liveStreamType, int option) {
        checkVloudStreamExists();
        nativeStartBridge(url, liveStreamType, option);
    }

    @Override
    public void stopBridge() {
        checkVloudStreamExists();
        nativeStopBridge();
    }

    /**
     * Uses the last entry of the config's video infos as the capture size and does nothing when
     * that list is empty. getConfig performs the handle check.
     */
    @Override
    public void preview() {
        VloudStreamConfig streamConfig = getConfig();
        if (!streamConfig.getVideoInfos().isEmpty()) {
            VloudStreamConfig.VideoInfo videoInfo = (VloudStreamConfig.VideoInfo) streamConfig.getVideoInfos()
                    .get(streamConfig.getVideoInfos().size() - 1);

            // 本地摄像头设置
            if (videoCapturer != null) {
                // The capturer is asked for the config fps plus 5 (for example, 20 for a config of
                // 15). adaptOutputFormat below then limits the source output to the configured 15
                // at the same size.
                videoCapturer.startCapture(videoInfo.getWidth(), videoInfo.getHeight(), streamConfig.getFps() + 5);
                nativePreview();
            }
            if (source != null) {
                source.adaptOutputFormat(videoInfo.getWidth(), videoInfo.getHeight(), streamConfig.getFps());
            }
        }
    }

    /**
     * The native unpreview runs only when a capturer exists. Interruption is logged and the flag
     * restored, but nothing is rethrown, unlike in release.
     */
    @Override
    public void unPreview() {
        try {
            if (videoCapturer != null) {
                videoCapturer.stopCapture();
                nativeUnPreview();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }
    }

    /**
     * Starts capture through preview before the native publish; with no capturer, preview starts
     * nothing and the stream is still published.
     */
    @Override
    public void publish() {
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "publish");
        checkVloudStreamExists();
        preview();
        nativePublish();
    }

    @Override
    public void unPublish() {
        // Same as unPublish(true) except for the log line.
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "unpublish");
        checkVloudStreamExists();
        unPreview();
        nativeUnPublish(true);
    }

    @Override
    public void unPublish(boolean stopCapture) {
        checkVloudStreamExists();
        // With false, capture keeps running and native code is told not to stop the device.
        if (stopCapture) {
            unPreview();
        }
        nativeUnPublish(stopCapture);
    }

    @Override
    public void subscribe() {
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "subscribe " + streamId);
        checkVloudStreamExists();
        nativeSubscribe();
    }

    @Override
    public void unSubscribe() {
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "unsubscribe " + streamId);
        checkVloudStreamExists();
        nativeUnSubscribe();
    }

    @Override
    public void toggleVideoStream(int streamType) {
        checkVloudStreamExists();
        nativeToggleVideoStream(streamType);
    }

    @Override
    public void addRender(VideoSink renderer) {
        checkVloudStreamExists();
        // The renderer's resource name gets "|" plus the stream id, for example "cam" becomes
        // "cam|s1" for stream s1. removeRender strips that suffix and getVideoEglRenderState
        // splits on it.
        LogUtil.d(TAG, "addRender for " + streamId + "  " + renderer + this.nativeVloudStream + "  " + videoSinks.size());
        if (renderer == null) {
            throw new IllegalArgumentException("The VideoSink is not allowed to be null");
        }

        if (renderer instanceof SurfaceViewRenderer) {
            SurfaceViewRenderer surfaceViewRenderer = (SurfaceViewRenderer) renderer;
            surfaceViewRenderer.setResourceName(surfaceViewRenderer.getResourceName() + "|" + streamId);
        }

        // The duplicate check and the native attach happen under one lock, so a given renderer
        // object holds at most one native sink per stream.
        synchronized (videoSinksLock) {
            if (videoSinks.containsKey(renderer)) {
                return;
            }
            final long nativeSink = nativeAddVideoSink(renderer);
            videoSinks.put(renderer, nativeSink);
        }
    }

    @Override
    public void removeRender(VideoSink renderer) {
        checkVloudStreamExists();
        LogUtil.d(TAG, "removeRender for " + streamId + "  " + renderer + this.nativeVloudStream + "  " + videoSinks.size());
        if (renderer instanceof SurfaceViewRenderer) {
            SurfaceViewRenderer surfaceViewRenderer = (SurfaceViewRenderer) renderer;
            // The regex split removes each occurrence of "|" plus this stream id, and the pieces
            // are joined again. For example, "cam|s1|s2" for stream s1 splits into "cam" and "|s2"
            // and becomes "cam|s2", leaving other streams' tags in place.
            String[] split = surfaceViewRenderer.getResourceName().split("\\|" + streamId);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < split.length; i++) {
                builder.append(split[i]);
            }
            surfaceViewRenderer.setResourceName(builder.toString());
        }

        // The native detach runs outside the lock and only when the renderer was registered. An
        // unknown renderer is a no-op apart from the name edit.
        Long nativeSink = null;
        synchronized (videoSinksLock) {
            nativeSink = videoSinks.remove(renderer);
        }
        if (nativeSink != null) {
            nativeRemoveVideoSink(nativeSink);
        }
    }

    @Override
    public void addSink(AudioSink sink) {
        checkVloudStreamExists();
        LogUtil.d(TAG, "addSink(): [sink] " + this + "  " + this.nativeVloudStream + "  " + audioSinks.size());
        if (sink == null) {
            throw new IllegalArgumentException("The AudioSink is not allowed to be null");
        }
        synchronized (audioSinksLock) {
            if (audioSinks.containsKey(sink)) {
                return;
            }

            // Local sinks go to the process-wide local audio pipe and are recorded with 0L, so
            // removeSink and clearSink know to undo them there.
            if (isLocal()) {
                VloudSDKConfig.getLocalAudioPipe().addSink(sink);
                audioSinks.put(sink, 0L);
                return;
            }

            long nativeSink = nativeAddAudioSink(sink);
            audioSinks.put(sink, nativeSink);
        }
    }

    @Override
    public void removeSink(AudioSink sink) {
        checkVloudStreamExists();
        LogUtil.d(TAG, "removeSink(): [sink] " + this + "  " + this.nativeVloudStream + "  " + audioSinks.size());
        Long nativeSink = null;
        synchronized (audioSinksLock) {
            nativeSink = audioSinks.remove(sink);
        }
        // The isLocal check here keeps the 0L placeholder of a local sink from reaching
        // nativeRemoveAudioSink.
        if (nativeSink != null) {
            if (isLocal()) {
                VloudSDKConfig.getLocalAudioPipe().removeSink(sink);
                return;
            }
            nativeRemoveAudioSink(nativeSink);
        }
    }

    /**
     * Detaches every renderer and audio sink and empties both maps, each under its own lock.
     * VloudViewRenderer instances also have their last image cleared.
     */
    private void clearSink() {
        LogUtil.d(TAG, "clearSink(): [] " + this + "  " + this.nativeVloudStream);
        synchronized (videoSinksLock) {
            for (Map.Entry<VideoSink, Long> sink : videoSinks.entrySet()) {
                if (sink != null) {
                    nativeRemoveVideoSink(sink.getValue());

                    VideoSink renderer = sink.getKey();
                    if (renderer instanceof VloudViewRenderer) {
                        ((VloudViewRenderer) renderer).clearImage();
                    }
                }
            }
            videoSinks.clear();
        }

        synchronized (audioSinksLock) {
            // The same local or non-local split as in addSink decides whether sinks leave the
            // audio pipe or the native stream.
            if (isLocal()) {
                for (AudioSink sink : audioSinks.keySet()) {
                    VloudSDKConfig.getLocalAudioPipe().removeSink(sink);
                }
            } else {
                for (Long nativeSink : audioSinks.values()) {
                    if (nativeSink != null) {
                        nativeRemoveAudioSink(nativeSink);
                    }
                }
            }
            audioSinks.clear();
        }
    }

    /**
     * Returns a JSON array with one render state per registered SurfaceViewRenderer whose state is
     * not null. The resource name is split on "|", so "cam|s1|s2" reports "cam", "s1" and "s2".
     */
    private String getVideoEglRenderState() {
        JSONArray array = new JSONArray();
        try {
            final IdentityHashMap<VideoSink, Long> videoSinks;
            synchronized (videoSinksLock) {
                // A copy is iterated so the lock is not held while render states are read.
                videoSinks = new IdentityHashMap<>(this.videoSinks);
            }
            for (VideoSink videoSink : videoSinks.keySet()) {
                if (videoSink instanceof SurfaceViewRenderer) {
                    SurfaceViewRenderer renderer = (SurfaceViewRenderer) videoSink;
                    EglRenderer.EglRenderState renderState = renderer.getRenderState();
                    if (renderState != null) {
                        String[] split = renderer.getResourceName().split("\\|");
                        renderState.setResourceNames(split);
                        array.put(renderState.toJson());
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.w(TAG, "getVideoEglRenderState Exception : " + e.toString());
        } finally {
            // Returning from finally means any exception is dropped and the entries built so far
            // are returned, or "[]" if there are none.
            return array.toString();
        }
    }

    @Override
    public void setVolume(double volume) {
        checkVloudStreamExists();
        nativeSetVolume(volume);
    }

    @Override
    public void setRecordVolume(int volume) {
        checkVloudStreamExists();
        nativeSetRecordVolume(volume);
    }

    @Override
    public int getRecordVolume() {
        checkVloudStreamExists();
        return nativeGetRecordVolume();
    }

    @Override
    public void enableAudio(boolean enable) {
        checkVloudStreamExists();
        nativeEnableAudio(enable);
    }

    @Override
    public void enableAudioTrack(boolean enable) {
        checkVloudStreamExists();
        nativeEnableAudioTrack(enable);
    }

    @Override
    public void replaceAudioTrack(boolean enable) {
        checkVloudStreamExists();
        nativeReplaceAudioTrack(enable);
    }

    /**
     * With a mute image and a source, disabling does not call native code: the source is told to
     * emit the bitmap at mVideoBitmapFps, and enabling turns native video on and clears the image.
     * Without a mute image, the flag goes straight to native code and any image is cleared.
     */
    @Override
    public void enableVideo(boolean enable) {
        checkVloudStreamExists();
        if (mVideoBitmap != null && source != null) {
            if (enable) {
                nativeEnableVideo(true);
                source.setVideoMuteImage(null, mVideoBitmapFps);
            } else {
                source.setVideoMuteImage(mVideoBitmap, mVideoBitmapFps);
            }
            return;
        }
        nativeEnableVideo(enable);
        if (source != null) {
            source.setVideoMuteImage(null, mVideoBitmapFps);
        }
    }

    /**
     * Like enableVideo, but it also starts or stops the camera through preview and unPreview. In
     * the mute-image branch, disabling leaves the camera running and only swaps in the bitmap.
     */
    @Override
    public void enableVideoTrack(boolean enable) {
        checkVloudStreamExists();
        if (mVideoBitmap != null && source != null) {
            if (enable) {
                preview();
                nativeEnableVideoTrack(true);
                source.setVideoMuteImage(null, mVideoBitmapFps);
            } else {
                source.setVideoMuteImage(mVideoBitmap, mVideoBitmapFps);
            }
            return;
        }
        if (enable) {
            preview();
        } else {
            unPreview();
        }
        nativeEnableVideoTrack(enable);
        if (source != null) {
            source.setVideoMuteImage(null, mVideoBitmapFps);
        }
    }

    @Override
    public void replaceVideoTrack(boolean enable) {
        checkVloudStreamExists();
        //记得更新videoSource
        final long newVideoSource = nativeCreateVideoSource(false);
        if (source != null) {
            source.dispose();
        }
        source = new VideoSource(newVideoSource);
        source.setVideoProcessor(defaultVideoProcessor);
        videoCapturer.initialize(surfaceTextureHelper, ContextUtils.getApplicationContext(),
                source.getCapturerObserver());
        nativeSetVideoSource(newVideoSource);
        // Native code receives 0 when enable is true and the new source handle when it is false.
        nativeReplaceVideoTrack(enable ? 0 : newVideoSource);
    }

    @Override
    public boolean isAudioEnable() {
        checkVloudStreamExists();
        return nativeIsAudioEnable();
    }

    @Override
    public boolean isVideoEnable() {
        checkVloudStreamExists();
        return nativeIsVideoEnable();
    }

    @Override
    public boolean isLocal() {
        return isLocal;
    }

    @Override
    public boolean hasVideo() {
        checkVloudStreamExists();
        return nativeHasVideo();
    }

    @Override
    public boolean hasAudio() {
        checkVloudStreamExists();
        return nativeHasAudio();
    }

    @Override
    public String getBridgeUrl() {
        checkVloudStreamExists();
        return nativeGetBridgeUrl();
    }

    @Override
    public Map<String, String> getRelationalMap() {
        return relationalMap;
    }

    /**
     * Creates the file if it is missing, then overwrites it with data. Errors are printed but not
     * thrown, and the stream is closed in finally whenever it was opened.
     */
    void writeFile(byte[] data, String path) {
        FileOutputStream out = null;
        try {
            try {
                File file = new File(path);
                if (!file.exists()) {
                    boolean res = file.createNewFile();
                    if (!res) {
                        LogUtil.e(TAG, "create file failed");
                    }
                }
                out = new FileOutputStream(file);
                out.write(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void addImageLogo(String logoId, Bitmap image, int posX, int posY, double alpha) {
        // Displays the logo at the bitmap's own pixel size.
        addImageLogo(logoId, image, posX, posY, image.getWidth(), image.getHeight(), alpha);
    }

    @Override
    public void addImageLogo(String logoId, Bitmap image, int posX, int posY, int displayWidth, int displayHeight, double alpha) {
        // The logo processor exists only after setVideoCapture; without it the logo still goes to
        // native code.
        if (videoLogoProcessor != null) {
            videoLogoProcessor.start();
        }
        // Copies the raw pixels in the bitmap's own format into a heap buffer of getByteCount
        // bytes, and hands over that buffer's backing array.
        ByteBuffer byteBuffer = ByteBuffer.allocate(image.getByteCount());
        image.copyPixelsToBuffer(byteBuffer);
        byte[] array = byteBuffer.array();
        // Alpha becomes a byte: 1.0 gives 255, stored as the bit pattern 0xFF (-1 as a signed
        // byte); 0.5 gives 127.5, which truncates to 127.
        nativeAddImageLogo(logoId, array, posX, posY, image.getWidth(), image.getHeight(), displayWidth, displayHeight, (byte) (255 * alpha));
    }

    @Override
    public void addTextLogo(String logoId, String text, String fontPath, int posX, int posY, int fontSizeInUnit, int color, double alpha) throws IOException {
        if (videoLogoProcessor != null) {
            videoLogoProcessor.start();
        }
        // A null or empty path falls back to a default font file from FontUtils; a path that is
        // given must exist, or an IOException is thrown before any native call.
        if (fontPath == null || fontPath.isEmpty()) {
            final String fontPathFromTrueType = FontUtils.createDefaultFont(ContextUtils.getApplicationContext());
            if (fontPathFromTrueType == null) {
                throw new IOException("can't create default font file.");
            }
            fontPath = fontPathFromTrueType;
        } else {
            final File fontFile = new File(fontPath);
            if (!fontFile.exists()) {
                throw new IOException("font file does not exist.");
            }
        }
        nativeAddTextLogo(logoId, text, fontPath, posX, posY, fontSizeInUnit, color, (byte) (255 * alpha));
    }

    @Override
    public void removeLogo(String logoId) {
        nativeRemoveLogo(logoId);
    }

    @Override
    public void requestKeyframe() {
        nativeRequestKeyframe();
    }

    /**
     * Installs one snapshot sink on the first call and keeps it attached until release. Each call
     * replaces the listener and rearms the flag. If two calls come before a frame arrives, only
     * the later listener gets a result.
     */
    @Override
    public void takeSnapshot(VloudStream.VloudStreamSnapshotListener listener) {
        snapshotListener = listener;
        requestSnapshot = true;
        if (videoSinkForSnapshot == null) {
            videoSinkForSnapshot = new VideoSink() {
                @Override
                public void onFrame(VideoFrame videoFrame) {
                    // Deliver to the listener of the most recent request.
                    VloudStream.VloudStreamSnapshotListener currentListener = snapshotListener;
                    if (requestSnapshot && currentListener != null) {
                        // The frame is encoded to JPEG at quality 100 and decoded back into a
                        // Bitmap, on whatever thread delivers frames to this sink.
                        byte[] data = Utils.videoFrameToJpegByteArray(videoFrame, 100);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        currentListener.onResult(bitmap);
                        requestSnapshot = false;
                    }
                }

                @Override
                public boolean isPreview() {
                    return true;
                }
            };
            addRender(videoSinkForSnapshot);
        }
    }

    @Override
    public boolean isScreenShare() {
        // True when the id contains "screen" anywhere, with case-sensitive matching.
        return streamId.contains("screen");
    }

    private void checkVloudStreamExists() {
        if (nativeVloudStream == 0) {
            throw new IllegalStateException("VloudStream has been close.");
        }
    }

    private static native long nativeCreate(VloudStreamConfig streamConfig);

    private native void nativeCache(long nativePointer);

    private native void nativePreview();

    private native void nativeUnPreview();

    private native void nativePublish();

    /**
     * Receives the stopCapture flag from unPublish.
     */
    private native void nativeUnPublish(boolean deviceStop);

    private native void nativeSubscribe();

    private native void nativeUnSubscribe();

    /**
     * Receives the same handle that the Java VideoSource wraps.
     */
    private native void nativeSetVideoSource(long videosource);

    /**
     * Called by replaceVideoTrack with either 0 or a new source handle.
     */
    private native void nativeReplaceVideoTrack(long videosource);

    private native long nativeAddVideoSink(VideoSink sink);

    private native void nativeRemoveVideoSink(long sink);

    private native long nativeAddAudioSink(AudioSink sink);

    private native void nativeRemoveAudioSink(long sink);

    private native void nativeUnSetVideoCapture();

    private native void nativeRelease();

    private native NativeObserverHold nativeRegisterObserver(VloudStreamObserver observer);

    private native void nativeUnRegisterObserver();

    private native String nativeGetRoomId();

    private native String nativeGetUserId();

    private native String nativeGetStreamId();

    private native VloudStreamConfig nativeGetConfig();

    private native void nativeSetConfig(VloudStreamConfig streamConfig);

    private native void nativeToggleVideoStream(int type);

    private static native long nativeCreateVideoSource(boolean isScreencast);

    private native void nativeSetVideoEncoderMirror(int induce);

    private native void nativeSetVideoEncoderRotation(int degree);

    private native boolean nativeSendSEIMsg(byte[] msg, int repeatCount);

    private native void nativeStartLocalAudio(int localAudioPlayMode);

    private native void nativeStartGetStatus();

    private native void nativeStopGetStatus();

    private native void nativeStartGetAudioLevel(int reportPeriodMs);

    private native void nativeStopGetAudioLevel();

    private native void nativeStartBridge(String url, int publishStream, int videoSize);

    private native void nativeStopBridge();

    private native void nativeSetVolume(double volume);

    private native void nativeSetRecordVolume(int volume);

    private native int nativeGetRecordVolume();

    private native void nativeEnableAudio(boolean enable);

    private native void nativeEnableAudioTrack(boolean enable);

    private native void nativeReplaceAudioTrack(boolean enable);

    private native void nativeEnableVideo(boolean enable);

    private native void nativeEnableVideoTrack(boolean enable);

    private native boolean nativeIsAudioEnable();

    private native boolean nativeIsVideoEnable();

    private native boolean nativeIsLocal();

    private native boolean nativeHasVideo();

    private native boolean nativeHasAudio();

    private native String nativeGetBridgeUrl();

    private native Map<String, String> nativeRelationalMap();

    private native void nativeAddImageLogo(String logoId, byte[] image, int posX, int posY, int imageWidth, int imageHeight, int logoWidth, int logoHeight, byte alpha);

    private native void nativeRemoveLogo(String logoId);

    private native void nativeAddTextLogo(String logoId, String content, String fontPath, int posX, int posY, int fontSizeInUnit, int color, byte alpha);

    private native void nativeRequestKeyframe();

    /**
     * Native code reports connection state as an ordinal, so these constants must stay in this
     * order.
     */
    public enum ConnectionState {
        INITED,
        CONNECTING,
        FAILED,
        DISCONNECTED,
        CONNECTED,
        CLOSED;

        /**
         * Index 4 maps to CONNECTED; an index outside 0..5 throws ArrayIndexOutOfBoundsException.
         */
        static ConnectionState fromNativeIndex(int index) {
            return values()[index];
        }
    }

    public enum StreamState {
        CLOSE,
        PREVIEW,
        PUBLISH,
        SUBSCRIBE,
        STREAM_ADDED,
        STREAM_REMOVED,
        UN_SUBSCRIBE,
        UN_PUBLISH,
        UN_PREVIEW,
        ;

        /**
         * Maps by declaration order: 0 is CLOSE and 8 is UN_PREVIEW; anything outside 0..8 throws.
         */
        static StreamState fromNativeIndex(int index) {
            return values()[index];
        }
    }

    interface StreamInfoObserver {
        /**
         * Receives the previous state; the new state is not passed.
         */
        void onStreamStateChange(VloudStream stream, StreamState oldState);

        void onStreamConnectionChange(VloudStream stream, ConnectionState connState);

        void onStreamAVStateChange(VloudStream stream, boolean audioEnable, boolean videoEnable);

        void onStreamBridgeStateChange(VloudStream stream, boolean startBridge);

        void onAnalyzeData(VloudStream stream, String data);

        void onAnalyzeError(VloudStream stream, String error);

        void onStopAnalyze(VloudStream stream, String data);

        void onStartAnalyze(VloudStream stream, String data);

        void onStreamReport(VloudStream stream, VloudStatsReport report);

        void onStreamAudioReport(VloudStream stream, VloudStatsReport report);

        void onStreamFailed(VloudStream stream, int code, String msg);

        void onRecvSEIMsg(VloudStream stream, byte[] sei);
    }

    interface StreamVideoTrackObserver {
        void onVideoTrackAdded(VloudStream stream);

        void onVideoTrackRemoved(VloudStream stream);
    }

    interface StreamAudioTrackObserver {
        void onAudioTrackAdded(VloudStream stream);

        void onAudioTrackRemoved(VloudStream stream);
    }

    interface VideoRenderObserver {
        void onVideoRendererAdded(VloudStream stream, VideoSink sink);
    }

    interface FirstFrameObserver {
        /**
         * Reports the first decoded frame's size along with a decode time.
         */
        void onFirstVideoFrame(VloudStream stream, long decodeTime, int width, int height);

        void onFirstAudioFrame(VloudStream stream, long decodeTime);

        void onSendFirstLocalVideoFrame();

        void onSendFirstLocalAudioFrame();
    }
}
