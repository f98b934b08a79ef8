/*
 * Stand-in for the DKPlayer fork's PlayerUtils (com.videoplayer, not served): network type from the platform's
 * ConnectivityManager with DKPlayer's numbers (0 no network, 1 closed, 2 ethernet, 3 wifi, 4 mobile), dp to px.
 */
package com.videoplayer.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class PlayerUtils {

    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null) return 0;
        if (!info.isConnected()) return 1;
        switch (info.getType()) {
            case ConnectivityManager.TYPE_ETHERNET: return 2;
            case ConnectivityManager.TYPE_WIFI: return 3;
            default: return 4;
        }
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
