/*
 * Holds one address string named rtmpUrl, which getRtmpUrl exposes and the class never assigns.
 */
package com.baijiayun.blive.bean;

public class StreamCDNInfo {
    private String rtmpUrl;

    public String getRtmpUrl() {
        return rtmpUrl;
    }
}
