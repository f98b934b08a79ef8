/*
 * A video stage that draws texture frames through an OES-input filter and then a beautify filter,
 * and wraps the rendered RGB texture as a new frame. It also applies beauty settings as an
 * IBeautyObserver. An optional IVideoFrameListener sees each frame before filtering and receives
 * capturer start and stop events. Filtering happens only while enableVpp is true and only for
 * texture buffers; other frames pass through unchanged. init builds the filter group, and release
 * frees it with the frame buffer. stop takes startLock, the same lock as the filtering path.
 */
package org.jaltavia.webrtc.sdk.video;

import android.opengl.GLES20;
import android.os.Handler;

import com.baijiayun.RendererCommon;
import com.baijiayun.TextureBufferImpl;
import com.baijiayun.VideoFrame;
import com.baijiayun.YuvConverter;
import com.baijiayun.gpuimage.FrameBuffer;
import com.baijiayun.gpuimage.GPUImageBeautifyFilter;
import com.baijiayun.gpuimage.GPUImageFilterGroup;
import com.baijiayun.gpuimage.GPUImageOesInputFilter;
import com.baijiayun.gpuimage.OpenGlUtils;
import com.baijiayun.gpuimage.TextureRotationUtil;
import com.baijiayun.utils.LogUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import org.jaltavia.webrtc.sdk.VloudClient;

public class GPUImageProcessor implements VloudVideoProcessor, IBeautyObserver {
    private static final String TAG = "GPUImageProcessor";
    /**
     * The vertex and texture-coordinate arrays go into direct buffers in native byte order, 4
     * bytes per float, because GL reads them from native memory. Each is rewound to position 0
     * after filling so drawing starts at the first element.
     */
    private final FloatBuffer cubeBuffer;
    private final FloatBuffer textureBuffer;

    private GPUImageFilterGroup gpuImageGroup;
    private GPUImageOesInputFilter oesInputFilter;
    private GPUImageBeautifyFilter beautifyFilter;
    private FrameBuffer frameBuffer;
    private YuvConverter yuvConverter;

    private Handler toI420Handler;
    private final Object startLock = new Object();

    private boolean enableVpp;
    private boolean isInit;
    private IVideoFrameListener videoFrameListener;

    private int frameWidth;
    private int frameHeight;


    public GPUImageProcessor(Handler toI420Handler) {
        this.toI420Handler = toI420Handler;

        cubeBuffer = ByteBuffer.allocateDirect(OpenGlUtils.CUBE.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        ((Buffer) cubeBuffer.put(OpenGlUtils.CUBE)).position(0);

        textureBuffer = ByteBuffer.allocateDirect(TextureRotationUtil.TEXTURE_NO_ROTATION.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        ((Buffer) textureBuffer.put(TextureRotationUtil.TEXTURE_NO_ROTATION)).position(0);

        yuvConverter = new YuvConverter();

        init();
    }

    public YuvConverter getYuvConverter() {
        return yuvConverter;
    }

    public void setVideoFrameListener(IVideoFrameListener videoFrameListener) {
        this.videoFrameListener = videoFrameListener;
    }

    private VideoFrame processTextureFrame(VideoFrame videoFrame) {
        if (gpuImageGroup == null) {
            return null;
        }
        TextureBufferImpl buffer = (TextureBufferImpl) videoFrame.getBuffer();

        // Output size and frame buffer are rebuilt only when the input dimensions change. For
        // example, going from 640x480 to 1280x720 destroys the old buffer and allocates a new one.
        // Because the fields start at 0, the first frame always allocates.
        if (frameWidth != buffer.getWidth() || frameHeight != buffer.getHeight()) {
            frameWidth = buffer.getWidth();
            frameHeight = buffer.getHeight();

            gpuImageGroup.onOutputSizeChanged(frameWidth, frameHeight);
            if (frameBuffer != null) {
                frameBuffer.destroy();
            }

            frameBuffer = new FrameBuffer(frameWidth, frameHeight);
            frameBuffer.init();
        }

        gpuImageGroup.setTextureTransform(RendererCommon.convertMatrixFromAndroidGraphicsMatrix(buffer.getTransformMatrix()));
        gpuImageGroup.draw(buffer.getTextureId(), frameBuffer.getFrameBufferId(),
                cubeBuffer, textureBuffer);
        // Blocks until the draw has finished, so the texture holds complete pixels before it is
        // wrapped and passed downstream.
        GLES20.glFinish();

        // The output wraps frameBuffer's own texture, so the next frame's draw overwrites it. The
        // null release callback means releasing the output frees no GL object. The input's
        // transform matrix, rotation and timestamp are carried over.
        TextureBufferImpl rgbGLBuffer = new TextureBufferImpl(frameWidth, frameHeight, VideoFrame.TextureBuffer.Type.RGB,
                frameBuffer.getTextureId(), buffer.getTransformMatrix(),
                toI420Handler, yuvConverter, null);
        return new VideoFrame(rgbGLBuffer, videoFrame.getRotation(), videoFrame.getTimestampNs());
    }

    /**
     * isInit makes repeat calls no-ops until release clears it, so a capturer restart rebuilds the
     * filter group. Each rebuild also re-reads the enabled flag from the beauty manager.
     */
    private void init() {
        if (isInit) {
            return;
        }

        LogUtil.d(TAG, "init");

        gpuImageGroup = new GPUImageFilterGroup();
        // OES输入
        oesInputFilter = new GPUImageOesInputFilter();
        gpuImageGroup.addFilter(oesInputFilter);

        // 美颜
        beautifyFilter = new GPUImageBeautifyFilter();
        gpuImageGroup.addFilter(beautifyFilter);

        enableVpp = VloudClient.getVloudBeautyManager().isEnabled();

        isInit = true;
    }


    private void release() {
        LogUtil.d(TAG, "release");
        if (gpuImageGroup != null) {
            gpuImageGroup.destroy();
            gpuImageGroup = null;
        }

        if (frameBuffer != null) {
            frameBuffer.destroy();
            frameBuffer = null;
        }

        frameWidth = 0;
        frameHeight = 0;
        isInit = false;
    }


    @Override
    public VideoFrame processorVideoFrame(VideoFrame videoFrame) {

        // The listener runs before the enabled check, so it sees every frame even while
        // beautification is off; its returned frame replaces the input.
        if (videoFrameListener != null) {
            videoFrame = videoFrameListener.onProcessVideoFrame(videoFrame);
        }
        // This read is an unlocked fast path. The check is repeated inside the lock because stop
        // may clear enableVpp in between, and drawing must not start after release has freed the
        // filters.
        if (!enableVpp) {
            return videoFrame;
        }
        synchronized (startLock) {
            if (!enableVpp) {
                return videoFrame;
            }

            VideoFrame.Buffer buffer = videoFrame.getBuffer();
            if (buffer instanceof VideoFrame.TextureBuffer) {
                VideoFrame output = processTextureFrame(videoFrame);
                return output;
            }
            return videoFrame;
        }
    }

    @Override
    public void start() {
        synchronized (startLock) {
        }
    }

    @Override
    public void stop() {
        // Clearing enableVpp under the lock lets any draw already inside the locked section finish
        // before resources are freed; later frames take the pass-through path.
        synchronized (startLock) {
            // 释放资源
            enableVpp = false;
            release();

            toI420Handler = null;
            yuvConverter = null;
        }
    }

    @Override
    public void onCapturerStarted(boolean success) {
        init();
        if (gpuImageGroup != null) {
            gpuImageGroup.ifNeedInit();
        }
        if (videoFrameListener != null) {
            videoFrameListener.onCapturerStarted(success);
        }
    }

    /**
     * The listener is told before the filters are released, and a later onCapturerStarted rebuilds
     * them through init.
     */
    @Override
    public void onCapturerStopped() {
        if (videoFrameListener != null) {
            videoFrameListener.onCapturerStopped();
        }
        release();
    }

    @Override
    public void onEnabled(boolean enabled) {
        LogUtil.d(TAG, "set enabled: " + enabled);
        enableVpp = enabled;
    }

    @Override
    public void onBeautyLevelUpdated(float level) {
        LogUtil.d(TAG, "set beauty level: " + level);
        if (beautifyFilter != null) {
            beautifyFilter.setBeautyLevel(level);
        }
    }

    @Override
    public void onWhitenessLevelupdated(float level) {
        LogUtil.d(TAG, "set whiteness level: " + level);
        if (beautifyFilter != null) {
            beautifyFilter.setWhitenessLevel(level);
        }
    }
}
