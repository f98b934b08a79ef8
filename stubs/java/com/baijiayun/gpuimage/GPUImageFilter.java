// Stand-in for Baijiayun's GPUImage fork (com.baijiayun.gpuimage, OpenGL filters, not served): called members
// only; nothing is drawn.
package com.baijiayun.gpuimage;

public class GPUImageFilter {
    public void ifNeedInit() {}
    public void onOutputSizeChanged(int width, int height) {}
    public void destroy() {}
}
