// Stand-in for Baijiayun's GPUImage fork (com.baijiayun.gpuimage, OpenGL filters, not served): called members
// only; nothing is drawn.
package com.baijiayun.gpuimage;

public class FrameBuffer {
    private final int width, height;
    public FrameBuffer(int width, int height) { this.width = width; this.height = height; }
    public void init() {}
    public void destroy() {}
    public int getFrameBufferId() { return 0; }
    public int getTextureId() { return 0; }
}
