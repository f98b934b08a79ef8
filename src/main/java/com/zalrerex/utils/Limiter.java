/*
 * Fixed-window rate limiter: the first call, or the first after more than timeInterval
 * milliseconds since the window began, opens a new window, and calls are allowed while the count
 * in the current window stays within maxCount.
 */
package com.zalrerex.utils;

/**
 * 限制器
 * <pre>
 * 用法：
 *  1.声明 Limiter(时间间隔，单位时间间隔内允许的最大操作次数)
 *  2.在可能触发频繁事件的地方调用canAction()方法判断是否继续执行后续操作
 * </pre>
 */
public class Limiter {
    private long timeInterval = 0;
    private int maxCountPerInterval = Integer.MIN_VALUE;
    private int currentCount = 0;
    private long startTime = 0;

    public Limiter(long timeInterval, int maxCount) {
        this.timeInterval = timeInterval;
        this.maxCountPerInterval = maxCount;
    }

    /**
     * 是否可以操作
     *
     * @return true 可以处理请求，false处理失败
     */
    public boolean canAction() {
        boolean canAction = false;
        // Integer.MIN_VALUE and 0 mark unset parameters, so a limiter built with timeInterval 0
        // allows every call.
        if (maxCountPerInterval == Integer.MIN_VALUE || timeInterval == 0) {  //参数未设置时不做限制
            return true;
        }
        long now = System.currentTimeMillis();
        // Example with interval 1000 and maxCount 2: calls at 0, 300 and 600 ms after the first
        // return true, true, false; a call at 1200 opens a new window and returns true.
        if (startTime == 0 || now - startTime > timeInterval) {
            startTime = now;
            currentCount = 1;
        } else {
            currentCount++;
        }
        if (currentCount <= this.maxCountPerInterval) {
            canAction = true;
        }
        return canAction;
    }
}
