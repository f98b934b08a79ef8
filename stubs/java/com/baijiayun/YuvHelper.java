// Stand-in for Baijiayun's WebRTC fork (com.baijiayun, native media engine, not served): called members only;
// media calls do nothing observable (no capture, codec, rendering or network).
package com.baijiayun;

import java.nio.ByteBuffer;

public class YuvHelper {
    public static void I420ToNV12(ByteBuffer srcY, int srcStrideY, ByteBuffer srcU, int srcStrideU, ByteBuffer srcV,
                                  int srcStrideV, ByteBuffer dst, int width, int height) {
        for (int r = 0; r < height; r++) for (int c = 0; c < width; c++) dst.put(srcY.get(r * srcStrideY + c));
        for (int r = 0; r < (height + 1) / 2; r++) for (int c = 0; c < (width + 1) / 2; c++) {
            dst.put(srcU.get(r * srcStrideU + c));
            dst.put(srcV.get(r * srcStrideV + c));
        }
    }

    public static void ABGRToI420(byte[] src, int srcStride, int width, int height, byte[] dstY, int dstStrideY,
                                  byte[] dstU, int dstStrideU, byte[] dstV, int dstStrideV) {
    }
}
