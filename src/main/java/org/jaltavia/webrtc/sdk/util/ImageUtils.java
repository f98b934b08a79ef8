package org.jaltavia.webrtc.sdk.util;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.baijiayun.JavaI420Buffer;
import com.baijiayun.VideoFrame;
import com.baijiayun.YuvHelper;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class ImageUtils {

  /**
   * Convert a VideoFrame to JPEG byte array.
   *
   * @param frame   Input frame.
   * @param quality JPEG quality. Higher is better.
   * @return byte[] of JPEG.
   */
  public static byte[] videoFrameToJpegByteArray(VideoFrame frame, int quality) {
    // The converted buffer is released only after compression, since its planes are read until
    // then.
    VideoFrame.I420Buffer i420Buffer = frame.getBuffer().toI420();
    // Y plane plus half-height U and V planes. For example, 640x480 with strides 640/320/320 gives
    // 307200 + 76800 + 76800 = 460800 bytes.
    int size = i420Buffer.getStrideY() * i420Buffer.getHeight()
            + i420Buffer.getStrideU() * i420Buffer.getHeight() / 2
            + i420Buffer.getStrideV() * i420Buffer.getHeight() / 2;
    ByteBuffer nv12 = ByteBuffer.allocateDirect(size);
    // V and U are passed in swapped order, so the interleaved output puts V before U. That is the
    // NV21 layout YuvImage is given below.
    YuvHelper.I420ToNV12(i420Buffer.getDataY(), i420Buffer.getStrideY(),
            i420Buffer.getDataV(), i420Buffer.getStrideV(),
            i420Buffer.getDataU(), i420Buffer.getStrideU(),
            nv12, i420Buffer.getWidth(), i420Buffer.getHeight());
    // YuvImage takes a byte array, so the direct buffer is copied out after rewinding it.
    byte[] nv21 = new byte[size];
    nv12.rewind();
    nv12.get(nv21);
    YuvImage yuvImage = new YuvImage(nv21, ImageFormat.NV21,
            i420Buffer.getWidth(),
            i420Buffer.getHeight(),
            null);
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream(size);
    yuvImage.compressToJpeg(new Rect(0, 0, i420Buffer.getWidth(), i420Buffer.getHeight()), quality, outputStream);
    i420Buffer.release();
    return outputStream.toByteArray();
  }

  /**
   * Convert Bitmap to JavaI420Buffer
   *
   * @param bitmap Bitmap
   * @return JavaI420Buffer
   */
  public static JavaI420Buffer aBGRToI420(Bitmap bitmap) {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
    bitmap.copyPixelsToBuffer(buffer);
    byte[] src = buffer.array();
    byte[] dstY = new byte[width * height];
    byte[] dstU = new byte[((width + 1) / 2) * ((height + 1) / 2)];
    byte[] dstV = new byte[((width + 1) / 2) * ((height + 1) / 2)];
    YuvHelper.ABGRToI420(src, width * 4, width, height, dstY, width, dstU, (width + 1) / 2, dstV, (width + 1) / 2);
    JavaI420Buffer i420Buffer = JavaI420Buffer.allocate(width, height);
    i420Buffer.getDataY().put(dstY);
    i420Buffer.getDataU().put(dstU);
    i420Buffer.getDataV().put(dstV);
    return i420Buffer;
  }

  /**
   * Crop and scale a VideoFrame.Buffer to match the specified width to height.
   * The cropped area is calculated according to the center of the frame.
   *
   * @param frameBuffer Input frame.
   * @param dstWidth    Dst width.
   * @param dstHeight   Dst height.
   * @return Dst frame buffer.
   */
  public static VideoFrame.Buffer cropAndScale(JavaI420Buffer frameBuffer, int dstWidth, int dstHeight) {
    int cropWidth = Math.min(frameBuffer.getWidth(), frameBuffer.getHeight() * dstWidth / dstHeight);
    int cropHeight = Math.min(frameBuffer.getHeight(), frameBuffer.getWidth() * dstHeight / dstWidth);
    return frameBuffer.cropAndScale((frameBuffer.getWidth() - cropWidth) / 2,
                                    (frameBuffer.getHeight() - cropHeight) / 2,
                                    cropWidth,
                                    cropHeight,
                                    dstWidth,
                                    dstHeight);
  }
}
