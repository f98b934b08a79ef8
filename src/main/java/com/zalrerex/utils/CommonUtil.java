/*
 * Small Android helpers: converting an RGB int into a colour through a hex string, reading a user
 * agent with a WebView fallback, and posting an app-local broadcast whose action and "type" extra
 * are both the given type.
 */
package com.zalrerex.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class CommonUtil {

    //将java颜色值转换成android颜色值
    public static int getAndroidColorValue(int color){
        int max = 6;
        String str = Integer.toHexString(color);
        // Left-pads the hex form to six digits, e.g. 0xFF gives "ff" and then "0000ff", which
        // Color.parseColor reads as opaque blue; color must be within 0..0xFFFFFF, since a longer
        // hex string makes the substring end negative and throws.
        String colorStr = "000000".substring(0, max - str.length()) + str;
        if(!colorStr.equals("0")) {
            return Color.parseColor("#" + colorStr);
        }else{
            return 0;
        }
    }

    /**
     * 获取UA信息，主要方案是 System.getProperty("http.agent")
     * 出现异常时的次选方案是 new WebView(context).getSettings().getUserAgentString()
     */
    public static String getUserAgent(Context context) {
        String userAgent = null;
        try {
            userAgent = System.getProperty("http.agent");
        } catch (Exception e) {
            if (context != null) {
                // This fallback runs only when reading the property throws; a null property value
                // is returned as is.
                userAgent = (new WebView(context)).getSettings().getUserAgentString();
            }
        }
        return userAgent;
    }

    public static void sendSystemBroadcast(Context context, String type, Parcelable cmd) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        if (cmd != null) {
            intent.putExtra("msg", cmd);
        }
        intent.setAction(type);
        // LocalBroadcastManager delivers only to receivers registered with it in this process,
        // matched on the action set above.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
