// Stand-in for Baijiayun's GPUImage fork (com.baijiayun.gpuimage, OpenGL filters, not served): called members
// only; nothing is drawn.
package com.baijiayun.gpuimage;

public class TextureRotationUtil {
    public static final float[] TEXTURE_NO_ROTATION = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};
}
