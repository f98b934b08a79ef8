// Stand-in for Baijiayun's WebRTC fork (com.baijiayun, native media engine, not served): called members only;
// media calls do nothing observable (no capture, codec, rendering or network).
package com.baijiayun;

public class JNILogging {
    private final Loggable loggable;
    public JNILogging(Loggable loggable) { this.loggable = loggable; }
}
