// Stand-in for Baijiayun's WebRTC fork (com.baijiayun, native media engine, not served): called members only;
// media calls do nothing observable (no capture, codec, rendering or network).
package com.baijiayun;

import android.content.Context;

/** No cameras on this stand-in. */
public class Camera2Enumerator extends Camera1Enumerator {
    public Camera2Enumerator(Context context) { super(true); }
    public static boolean isSupported(Context context) { return false; }
}
