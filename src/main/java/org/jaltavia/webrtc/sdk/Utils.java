/*
 * Package-private helper that hands JPEG encoding of a video frame, with a quality value, to
 * ImageUtils.
 */
package org.jaltavia.webrtc.sdk;

import com.baijiayun.VideoFrame;

import org.jaltavia.webrtc.sdk.util.ImageUtils;

class Utils {
    static byte[] videoFrameToJpegByteArray(VideoFrame frame, int quality) {
        return ImageUtils.videoFrameToJpegByteArray(frame, quality);
    }
}
