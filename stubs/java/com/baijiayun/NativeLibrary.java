// Stand-in for Baijiayun's WebRTC fork (com.baijiayun, native media engine, not served): called members only;
// media calls do nothing observable (no capture, codec, rendering or network).
package com.baijiayun;

/** The native library is never loaded on this stand-in. */
public class NativeLibrary {
    public static boolean isLoaded() { return false; }
}
