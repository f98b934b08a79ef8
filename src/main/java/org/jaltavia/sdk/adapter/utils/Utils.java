/*
 * Tracks whether the app has any started activity and tells registered listeners when it comes to
 * the foreground or goes to the background; it also reads the display rotation and the system
 * auto-rotate setting. getActivityLifecycle hands out one shared ActivityLifecycle and registers
 * it with the running Application on the first call that succeeds. Listeners are stored by key.
 * Foreground is reported when the started count goes from zero to one, and background when it
 * falls back to zero.
 */
package org.jaltavia.sdk.adapter.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 前后台切换与屏幕方向工具
 */
public class Utils {

    public interface OnAppStatusChangedListener {
        void onForeground();

        void onBackground();
    }

    /**
     * One instance per process, so every caller of getActivityLifecycle shares its count and
     * listeners.
     */
    private static final ActivityLifecycle LIFECYCLE = new ActivityLifecycle();

    public static ActivityLifecycle getActivityLifecycle() {
        // Registration is tried on every call, so a call made before an Application exists can
        // succeed on a later call; after a success, register returns at once.
        LIFECYCLE.register();
        return LIFECYCLE;
    }

    public static int getDisplayRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // With no window manager, the rotation reads as 0, the same value as Surface.ROTATION_0.
        return wm == null ? 0 : wm.getDefaultDisplay().getRotation();
    }

    public static boolean isAutoRotateOn(Context context) {
        // If the setting is absent, the default 0 makes it count as off.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    public static class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
        /**
         * Adding a listener under a key that is already present replaces the earlier listener.
         */
        private final Map<Object, OnAppStatusChangedListener> listeners = new HashMap<>();
        /**
         * Activities started and not yet stopped, counted only while this object is registered.
         */
        private int started;
        private boolean registered;

        private synchronized void register() {
            if (registered) {
                return;
            }
            try {
                // Reflection fetches the running Application through
                // ActivityThread.currentApplication. Any exception is swallowed, and registered
                // stays false so a later call can try again.
                Application app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app != null) {
                    app.registerActivityLifecycleCallbacks(this);
                    registered = true;
                }
            } catch (Exception ignored) {
            }
        }

        public synchronized void addOnAppStatusChangedListener(Object key, OnAppStatusChangedListener listener) {
            listeners.put(key, listener);
        }

        public synchronized void removeOnAppStatusChangedListener(Object key) {
            listeners.remove(key);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // The post-increment compares the old value, so only the step from 0 to 1 reports
            // foreground.
            if (started++ == 0) {
                for (OnAppStatusChangedListener l : listeners.values()) l.onForeground();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // An activity started before registration can still be stopped after it. The started >
            // 0 check keeps that stop from driving the count below zero, and only the step from 1
            // to 0 reports background.
            if (started > 0 && --started == 0) {
                for (OnAppStatusChangedListener l : listeners.values()) l.onBackground();
            }
        }

        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
        @Override public void onActivityResumed(Activity activity) {}
        @Override public void onActivityPaused(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        @Override public void onActivityDestroyed(Activity activity) {}
    }
}
