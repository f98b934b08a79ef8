// Stand-in for Baijiayun's WebRTC fork (com.baijiayun, native media engine, not served): called members only;
// media calls do nothing observable (no capture, codec, rendering or network).
package com.baijiayun;

public class YuvConverter {
    /**
     * Texture pixels are never read, unlike WebRTC, which converts them.
     */
    public VideoFrame.I420Buffer convert(VideoFrame.TextureBuffer buffer) {
        return JavaI420Buffer.allocate(buffer.getWidth(), buffer.getHeight());
    }
    public void release() {}
}
