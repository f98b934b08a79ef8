/*
 * Immutable wrapper around a native presence pointer, passed to VloudClient's presence methods.
 */
package org.jaltavia.webrtc.sdk.bean;

/**
 * native 层的 presence 对象
 */
public class VloudPresence {
    private final long nativePresence;

    public VloudPresence(long nativePresence) {
        this.nativePresence = nativePresence;
    }

    public long getNativePresence() {
        return nativePresence;
    }
}
