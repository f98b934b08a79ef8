// Stand-in for Baijiayun's WebRTC fork (com.baijiayun, native media engine, not served): called members only;
// media calls do nothing observable (no capture, codec, rendering or network).
package com.baijiayun;

import android.graphics.Matrix;
import android.os.Handler;

public class TextureBufferImpl implements VideoFrame.TextureBuffer {
    private final int width, height, id;
    private final Type type;
    private final Matrix transformMatrix;
    private final Handler toI420Handler;
    private final YuvConverter yuvConverter;
    private final Runnable releaseCallback;

    public TextureBufferImpl(int width, int height, Type type, int id, Matrix transformMatrix, Handler toI420Handler,
                             YuvConverter yuvConverter, Runnable releaseCallback) {
        this.width = width; this.height = height; this.type = type; this.id = id;
        this.transformMatrix = transformMatrix; this.releaseCallback = releaseCallback;
        this.toI420Handler = toI420Handler; this.yuvConverter = yuvConverter;
    }

    @Override public Type getType() { return type; }
    @Override public int getTextureId() { return id; }
    @Override public Matrix getTransformMatrix() { return transformMatrix; }
    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
    public Handler getToI420Handler() { return toI420Handler; }
    public YuvConverter getYuvConverter() { return yuvConverter; }
    /**
     * Returns an unfilled buffer, whereas WebRTC converts the texture's pixels.
     */
    @Override public VideoFrame.I420Buffer toI420() { return JavaI420Buffer.allocate(width, height); }
    @Override public void release() { if (releaseCallback != null) releaseCallback.run(); }
    @Override public VideoFrame.Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight) {
        // Reuses the matrix and drops the callback; WebRTC folds the crop into the matrix and
        // retains the source.
        return new TextureBufferImpl(scaleWidth, scaleHeight, type, id, transformMatrix, toI420Handler, yuvConverter, null);
    }
}
