/*
 * Wraps the Logger library in static calls that all obey one public on/off flag. The static block
 * runs once, when the class is first used. It removes any adapters already registered and installs
 * a single Android adapter. That adapter pretty-prints thread info and ten stack lines under the
 * global tag "blive". Each method then logs under "BLive" or under a tag the caller passes in.
 */
package com.baijiayun.blive.utils;

import android.text.TextUtils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class BLiveLogger {

    private final static String TAG = "BLive";

    /**
     * Read by every method and by the adapter's isLoggable, so setting it false also silences
     * direct Logger calls once the static block has run.
     */
    public static boolean  enable = true;


    static {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)  // Whether to show thread info or not
                .methodCount(10)         // How many method line to show
                .tag("blive")   // Global tag for every log
                .build();

        // Clearing first leaves this adapter as the only one, so adapters added earlier cannot
        // print each line a second time.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return enable;
            }
        });
    }

    public static void d(String message){
        if (enable){
            Logger.t("BLive").d(message);
        }
    }

    public static void d(String tag, String message){
        if (enable){
            // A null or empty tag falls back to "BLive", so Logger never gets a blank tag.
            Logger.t(TextUtils.isEmpty(tag)?"BLive":tag).d(message);
        }
    }

    public static void e(String message){
        if (enable) {
            Logger.t("BLive").e(message);
        }
    }

    public static void e(String tag, String message){
        if (enable){
            Logger.t(TextUtils.isEmpty(tag)?"BLive":tag).e(message);
        }
    }

    public static void e(Exception e){
        if (enable){
            // The exception's own message becomes the text; getMessage() may return null, and the
            // stack trace is still printed.
            Logger.t("BLive").e(e, e.getMessage());
        }
    }

    public static void e(String message, Exception e){
        if (enable){
            Logger.t("BLive").e(e, message);
        }
    }

    public static void w(String message){
        if (enable) {
            Logger.t("BLive").w(message);
        }
    }

    public static void w(String tag, String message){
        if (enable) {
            // Unlike d and e, the tag is passed through unchanged, with no empty-tag fallback.
            Logger.t(tag).w(message);
        }
    }

    public static void i(String message){
        if (enable) {
            Logger.t("BLive").i(message);
        }
    }

    public static void v(String message){
        if (enable){
            Logger.t("BLive").v(message);
        }
    }

    public static void wtf(String message){
        if (enable){
            Logger.t("BLive").wtf(message);
        }
    }

    public static void json(String tag, String message){
        if (enable){
            Logger.t(tag).json(message);
        }
    }

}
