/*
 * Implements the data channel by forwarding setObserver, connect, send and close to native
 * methods. It holds the channel handle passed in at creation. It also holds a separate observer
 * handle that package code sets and reads through the accessors.
 */
package org.jaltavia.webrtc.sdk;

public class VloudDataChannelImp extends VloudDataChannel {
    private static final String TAG = "VloudDataChannelImp";


    private long nativeChannel;
    /**
     * Stays 0 until setNativeVloudDataChannelObserver is called; setObserver itself never writes
     * it.
     */
    private long nativeChannelObserver;

    VloudDataChannelImp(long client) {
        super();
        nativeChannel = client;
    }

    long getNativeVloudDataChannel() {
        return nativeChannel;
    }

    void setNativeVloudDataChannelObserver(long channelObserver) {
        nativeChannelObserver = channelObserver;
    }

    long getNativeVloudDataChannelObserver() {
        return nativeChannelObserver;
    }

    @Override
    public void setObserver(VloudDataChannelObserver observer) {
        nativeSetObserver(observer);
    }

    @Override
    public void connect() {
        nativeConnect();
    }

    @Override
    public void send(String message) {
        nativeSend(message);
    }

    @Override
    public void close() {
        nativeClose();
    }

    private native void nativeSetObserver(VloudDataChannelObserver observer);
    private native void nativeConnect();
    private native void nativeSend(String message);
    private native void nativeClose();
}
