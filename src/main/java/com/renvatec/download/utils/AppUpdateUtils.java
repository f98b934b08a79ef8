/*
 * Compares dotted version strings numerically, one segment at a time.
 */
package com.renvatec.download.utils;

/**
 * 版本号比较
 */
public class AppUpdateUtils {
    /**
     * 按 "." 分段逐段比较数字：remote 较新返回 1，相同返回 0，较旧返回 -1
     */
    public static int compareVersion(String remote, String local) {
        String[] r = remote == null ? new String[0] : remote.split("\\.");
        String[] l = local == null ? new String[0] : local.split("\\.");
        // Missing segments count as 0, so "1.2" equals "1.2.0", and a null string acts as all
        // zeros. Example: remote "1.10" against local "1.9" compares 10 > 9 and returns 1.
        for (int i = 0; i < Math.max(r.length, l.length); i++) {
            int a = i < r.length ? parse(r[i]) : 0;
            int b = i < l.length ? parse(l[i]) : 0;
            if (a != b) {
                return a > b ? 1 : -1;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            // Spaces are trimmed. A segment that is not a number, such as "2-beta", counts as 0.
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
