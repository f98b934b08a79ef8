// Stand-in for Baijiayun's GPUImage fork (com.baijiayun.gpuimage, OpenGL filters, not served): called members
// only; nothing is drawn.
package com.baijiayun.gpuimage;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {
    private final List<GPUImageFilter> filters = new ArrayList<>();
    public void addFilter(GPUImageFilter filter) { filters.add(filter); }
    public void setTextureTransform(float[] matrix) {}
    public void draw(int textureId, int frameBufferId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {}
}
