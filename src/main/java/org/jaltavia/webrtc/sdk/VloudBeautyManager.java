/*
 * Keeps the beauty on/off flag, a list of beauty observers, and the I420 handler and YUV converter
 * that callers set. Observers sit in a CopyOnWriteArrayList, so adding or removing one never
 * disturbs an iteration already in progress.
 */
package org.jaltavia.webrtc.sdk;

import android.os.Handler;

import com.baijiayun.YuvConverter;

import org.jaltavia.webrtc.sdk.video.IBeautyObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 美颜开关与各路流的美颜处理器
 */
public class VloudBeautyManager {
    private final List<IBeautyObserver> observers = new CopyOnWriteArrayList<>();
    private boolean enabled;
    private Handler i420Handler;
    private YuvConverter yuvConverter;

    public boolean isEnabled() {
        return enabled;
    }

    public void addObserver(IBeautyObserver observer) {
        // Null and already-registered observers are skipped, so each observer appears at most
        // once.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(IBeautyObserver observer) {
        observers.remove(observer);
    }

    public void setI420Handler(Handler handler) {
        this.i420Handler = handler;
    }

    public void setYuvConverter(YuvConverter converter) {
        this.yuvConverter = converter;
    }
}
