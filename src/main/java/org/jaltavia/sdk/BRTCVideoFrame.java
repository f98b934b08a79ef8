/*
 * Carries one video frame as a texture id and type plus size, rotation and timestamp, and can copy
 * itself with its own texture holder.
 */
package org.jaltavia.sdk;

/**
 * 视频帧（纹理）
 */
public class BRTCVideoFrame implements Cloneable {
    public BRTCTexture texture = new BRTCTexture();
    public int width;
    public int height;
    public int rotation;
    public long timestamp;

    public static class BRTCTexture {
        public int textureId;
        public int textureType;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        BRTCVideoFrame frame = (BRTCVideoFrame) super.clone();
        // super.clone() copies only the texture reference, so a fresh holder is made and filled
        // here; without it the original and the clone would share one BRTCTexture, and changes to
        // one would show in the other.
        frame.texture = new BRTCTexture();
        frame.texture.textureId = texture.textureId;
        frame.texture.textureType = texture.textureType;
        return frame;
    }
}
