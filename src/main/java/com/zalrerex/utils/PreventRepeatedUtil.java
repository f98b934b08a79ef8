/*
 * Throttles clicks per key. The first call for a key, or any call at least 1000 ms after that
 * key's last accepted click, returns true and records the time; calls inside the window return
 * false without moving it.
 */
package com.zalrerex.utils;

import java.util.HashMap;

/**
 * 防止重复点击
 */

public class PreventRepeatedUtil {

    /**
     * Keys stay for the life of the process, since nothing removes them.
     */
    private static HashMap<String, Long> lastClickTimeMap = new HashMap<>();
    //间隔时长
    private static final int MIN_DELAY_TIME = 1000;

    /**
     * 判断两次点击的间隔，如果小于，则认为是多次无效点击，否则才可点击
     * @param key 每个按钮的唯一key
     * @return true 可点击 false不可点击
     */
    public static boolean canClickable(String key) {
        // 首次进入就不防重复
        if (!lastClickTimeMap.containsKey(key)) {
            lastClickTimeMap.put(key, System.currentTimeMillis());
            return true;
        }
        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        long lastClickTime = lastClickTimeMap.get(key);
        // Example: accepted at t=0, calls at 400 and 999 are rejected, and one at 1000 is accepted
        // and restarts the window.
        if (currentTime - lastClickTime >= MIN_DELAY_TIME) {
            lastClickTimeMap.put(key, currentTime);
            flag = true;
        }
        return flag;
    }
}
