/*
 * Tracks the current Wi-Fi signal as a level from 0 to 3 by listening to Wi-Fi state and RSSI
 * broadcasts, and returns it through getWifiStrength. One shared instance lives in a lazily loaded
 * holder class, while the Context is a static field that getInstance overwrites. The caller must
 * call register before any level is recorded and destory to stop listening. The level stays 0
 * until an enabled-state broadcast arrives.
 */
package org.jaltavia.webrtc.sdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiUtil {

    private BroadcastReceiver receiver;

    private int wifiLevel = 0;

    private static Context mContext;

    private WifiUtil(){}

    /**
     * Each call replaces the shared context, so register and destory use whichever context was
     * passed most recently.
     */
    public static WifiUtil getInstance(Context context){
        mContext = context;
        return WifiUtilHolder.instance;
    }

    public void register() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
            // The receiver is built once and reused, so calling register twice without destory
            // registers the same receiver again.
            if(receiver == null) {
                receiver = new BroadcastReceiver() {

                    // Gates RSSI updates: a signal-strength broadcast changes the level only after
                    // this receiver has seen WIFI_STATE_ENABLED, and it is ignored again after
                    // WIFI_STATE_DISABLED.
                    boolean isConnected;

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String action = intent.getAction();
                        if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                            switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
                                case WifiManager.WIFI_STATE_ENABLED:
                                    isConnected = true;
                                    WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                                    WifiInfo info = wifiManager.getConnectionInfo();
                                    wifiLevel = WifiManager.calculateSignalLevel(info.getRssi(), 4);
                                    break;
                                case WifiManager.WIFI_STATE_DISABLED:
                                    isConnected = false;
                                    wifiLevel = 0;
                                    break;
                                default:
                                    break;
                            }
                        } else if (isConnected && action.equals(WifiManager.RSSI_CHANGED_ACTION)) {
                            // With a missing extra, the default of -200 falls below any real RSSI,
                            // so the level becomes 0.
                            int rssi = intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, -200);
                            wifiLevel = WifiManager.calculateSignalLevel(rssi, 4);
                        }
                    }
                };
            }
            mContext.registerReceiver(receiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getWifiStrength()
    {
        return wifiLevel;
    }

    /**
     * Clearing the receiver makes the next register build a fresh one with isConnected false. If
     * unregisterReceiver throws, the receiver stays set.
     */
    public void destory() {
        try {
            if(receiver != null) {
                mContext.unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private static class WifiUtilHolder {
        private static final WifiUtil instance = new WifiUtil();
    }
}
