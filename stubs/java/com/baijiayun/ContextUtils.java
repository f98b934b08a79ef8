// Stand-in for Baijiayun's WebRTC fork (com.baijiayun, native media engine, not served): called members only;
// media calls do nothing observable (no capture, codec, rendering or network).
package com.baijiayun;

import android.content.Context;

public class ContextUtils {
    private static Context applicationContext;
    public static void initialize(Context context) { applicationContext = context; }
    public static Context getApplicationContext() { return applicationContext; }
}
