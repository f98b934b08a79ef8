// Stand-in for Baijiayun's WebRTC fork (com.baijiayun, native media engine, not served): called members only;
// media calls do nothing observable (no capture, codec, rendering or network).
package com.baijiayun;

import java.util.List;

public class CameraEnumerationAndroid {
    public static class CaptureFormat {
        public static class FramerateRange {
            public int min;
            public int max;
            public FramerateRange(int min, int max) { this.min = min; this.max = max; }
        }
        public final int width;
        public final int height;
        public final FramerateRange framerate;
        public CaptureFormat(int width, int height, FramerateRange framerate) {
            this.width = width; this.height = height; this.framerate = framerate;
        }
    }

    public static Size getClosestSupportedSize(List<Size> sizes, int width, int height) {
        Size best = null;
        for (Size s : sizes) {
            if (best == null || Math.abs(s.width - width) + Math.abs(s.height - height)
                    < Math.abs(best.width - width) + Math.abs(best.height - height)) best = s;
        }
        return best;
    }
}
