/*
 * Base class for a standalone data channel. create returns null when the native library is not
 * loaded; otherwise it wraps the handle from nativeCreate in VloudDataChannelImp. destroy does
 * nothing in that case. Both are static synchronized, so they never overlap.
 */
package org.jaltavia.webrtc.sdk;

import android.content.Context;

import com.baijiayun.NativeLibrary;

public abstract class VloudDataChannel {
    public static synchronized VloudDataChannel create(String endpoint, String token, Context context) {
        if (!NativeLibrary.isLoaded()) {
            return null;
        }
        return new VloudDataChannelImp(nativeCreate(endpoint, token));
    }

    public static synchronized void destroy(VloudDataChannel client) {
        if (!NativeLibrary.isLoaded()) {
            return;
        }
        // The Java object itself, not a handle, is given to native code for destruction.
        nativeDestroy(client);
    }

    public interface VloudDataChannelObserver {
        void onConnectCompleted();
        void onDisconnect();
        void onMessageReserved(String message);
        void onError(int code, String info);
    }
    public abstract void connect();
    public abstract void send(String message);
    public abstract void close();

    public abstract void setObserver(VloudDataChannelObserver observer);

    private static native long nativeCreate(String endpoint, String token);
    private static native void nativeDestroy(VloudDataChannel client);
}
