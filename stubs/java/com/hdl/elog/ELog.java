// Stand-in for the ELog logging library (not served here): writes to logcat.
package com.hdl.elog;

import android.util.Log;

public class ELog {
    public static void e(String msg) {
        Log.e("ELog", String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
