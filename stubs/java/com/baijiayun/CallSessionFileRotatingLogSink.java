// Stand-in for Baijiayun's WebRTC fork (com.baijiayun, native media engine, not served): called members only;
// media calls do nothing observable (no capture, codec, rendering or network).
package com.baijiayun;

public class CallSessionFileRotatingLogSink {
    public CallSessionFileRotatingLogSink(String dirPath, int maxFileSize, Logging.Severity severity) {}
    public void dispose() {}
}
