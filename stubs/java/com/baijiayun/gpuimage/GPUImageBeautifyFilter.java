// Stand-in for Baijiayun's GPUImage fork (com.baijiayun.gpuimage, OpenGL filters, not served): called members
// only; nothing is drawn.
package com.baijiayun.gpuimage;

public class GPUImageBeautifyFilter extends GPUImageFilter {
    public void setBeautyLevel(float level) {}
    public void setWhitenessLevel(float level) {}
}
