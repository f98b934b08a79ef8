/*
 * Wraps android.util.Log with a level-number dispatcher, default-tag shortcuts and
 * Throwable-to-text helpers. Each level method logs only while isDeBug is true, then passes the
 * same tag and message to write.
 */
package com.zalrerex.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogUtil {
    /**
     * Level codes for log(); any other value, such as 0 or 6, logs nothing.
     */
    public static final int ERROR = 1;
    public static final int WARN = 2;
    public static final int INFO = 3;
    public static final int DEBUG = 4;
    public static final int VERBOSE = 5;
    private static final boolean isDeBug = true;
    private static final boolean isWrite = true;
    private static final String INFORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Default tag for the single-argument methods; it is public and non-final, so any caller can
     * change it for later calls.
     */
    public static String TAG = "zalrerex_sdk";

    /**
     * 打印log
     */
    public static void log(String tag, String msg, int type) {
        switch (type) {
            case ERROR:
                e(tag, msg);
                break;
            case WARN:
                w(tag, msg);
                break;
            case INFO:
                i(tag, msg);
                break;
            case DEBUG:
                d(tag, msg);
                break;
            case VERBOSE:
                v(tag, msg);
                break;
            default:
                break;
        }
    }

    /**
     * Renders the full stack trace, causes included, into one string in the same form
     * printStackTrace prints.
     */
    private static String exToString(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        pw.close();
        return sw.toString();
    }

    public static void log(String tag, Throwable e, int type) {
        // Dispatches by the same level codes, with the rendered stack trace as the message.
        log(tag, exToString(e), type);
    }

    public static void write(Throwable throwable) {
        // Uses an empty tag.
        write("", exToString(throwable));
    }

    public static void write(String tag, String msg) {
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void v(String msg) {
        v(TAG, msg);
    }


    /**
     * verbose, 最详细的日志, 包含的消息量很大
     */
    public static void v(String tag, String msg) {
        // isDeBug is a static final constant, so setting it to false turns every level method into
        // a no-op.
        if (isDeBug) {
            Log.v(tag, msg);
            write(tag, msg);
        }
    }

    /**
     * 调试, debug阶段的日志, 一般用于输出调试信息
     */
    public static void d(String tag, String msg) {
        if (isDeBug) {
            Log.d(tag, msg);
            write(tag, msg);
        }
    }

    /**
     * info,比较重要的日志, 如启动信息/设备信息
     */
    public static void i(String tag, String msg) {
        if (isDeBug) {
            Log.i(tag, msg);
            write(tag, msg);
        }
    }

    /**
     * warn阶段的消息
     */
    public static void w(String tag, String msg) {
        if (isDeBug) {
            Log.w(tag, msg);
            write(tag, msg);
        }
    }

    /**
     * error 错误信息
     */
    public static void e(String tag, String msg) {
        if (isDeBug) {
            Log.e(tag, msg);
            write(tag, msg);
        }
    }

}
