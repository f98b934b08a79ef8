// Stand-in for Baijiayun's LogUtil (com.baijiayun.utils, private SDK, not served): writes to logcat at or above
// the level set; the log directory is kept but nothing is written to files.
package com.baijiayun.utils;

import android.util.Log;

public class LogUtil {
    public enum LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, NONE }

    private static LogLevel level = LogLevel.INFO;
    private static String logDirPath;

    public static void setLevel(LogLevel l) { level = l; }
    public static void setLogDirPath(String path) { logDirPath = path; }

    public static void v(String tag, String msg) { if (level.compareTo(LogLevel.VERBOSE) <= 0) Log.v(tag, msg); }
    public static void d(String tag, String msg) { if (level.compareTo(LogLevel.DEBUG) <= 0) Log.d(tag, msg); }
    public static void i(String tag, String msg) { if (level.compareTo(LogLevel.INFO) <= 0) Log.i(tag, msg); }
    public static void w(String tag, String msg) { if (level.compareTo(LogLevel.WARN) <= 0) Log.w(tag, msg); }
    public static void e(String tag, String msg) { if (level.compareTo(LogLevel.ERROR) <= 0) Log.e(tag, msg); }
}
