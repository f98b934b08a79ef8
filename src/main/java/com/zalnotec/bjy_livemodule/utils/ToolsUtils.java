/*
 * Time formatting helper.
 */
package com.zalnotec.bjy_livemodule.utils;

import java.util.Locale;

public class ToolsUtils {

    /**
     * 秒数转为 mm:ss
     */
    public static String getMins(int seconds) {
        // Minutes are not capped at 59: 3725 seconds gives "62:05".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
