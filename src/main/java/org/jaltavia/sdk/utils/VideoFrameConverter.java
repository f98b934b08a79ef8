/*
 * Converts between a VideoFrame backed by a texture and a BRTCVideoFrame, copying the texture id,
 * size, rotation and nanosecond timestamp. The texture type maps OES to 0 and any other type to 1.
 * In the other direction, 0 maps to OES and any other value to RGB. For example, an RGB frame
 * becomes type 1 and converts back to RGB.
 */
package org.jaltavia.sdk.utils;

import com.baijiayun.TextureBufferImpl;
import com.baijiayun.VideoFrame;

import org.jaltavia.sdk.BRTCVideoFrame;

/**
 * WebRTC 纹理帧与 BRTCVideoFrame 互转（只支持纹理帧，其他返回 null）
 */
public class VideoFrameConverter {

    public static BRTCVideoFrame convertToBRTCVideoFrame(VideoFrame frame) {
        // Frames whose buffer is not a TextureBufferImpl yield null, so callers must handle a null
        // result.
        if (!(frame.getBuffer() instanceof TextureBufferImpl)) {
            return null;
        }
        TextureBufferImpl buffer = (TextureBufferImpl) frame.getBuffer();
        BRTCVideoFrame result = new BRTCVideoFrame();
        result.texture.textureId = buffer.getTextureId();
        result.texture.textureType = buffer.getType() == VideoFrame.TextureBuffer.Type.OES ? 0 : 1;
        result.width = buffer.getWidth();
        result.height = buffer.getHeight();
        result.rotation = frame.getRotation();
        result.timestamp = frame.getTimestampNs();
        return result;
    }

    /**
     * The source frame's buffer is cast without a check, so it must be a TextureBufferImpl. Its
     * I420 handler and YUV converter are reused for the new buffer, which gets an identity Matrix.
     */
    public static VideoFrame convertBRTCToVideoFrame(BRTCVideoFrame frame, VideoFrame source) {
        TextureBufferImpl sourceBuffer = (TextureBufferImpl) source.getBuffer();
        VideoFrame.TextureBuffer.Type type = frame.texture.textureType == 0
                ? VideoFrame.TextureBuffer.Type.OES : VideoFrame.TextureBuffer.Type.RGB;
        TextureBufferImpl buffer = new TextureBufferImpl(frame.width, frame.height, type, frame.texture.textureId,
                new android.graphics.Matrix(), sourceBuffer.getToI420Handler(), sourceBuffer.getYuvConverter(), null);
        return new VideoFrame(buffer, frame.rotation, frame.timestamp);
    }
}
