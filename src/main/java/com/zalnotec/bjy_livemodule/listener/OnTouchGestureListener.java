/*
 * Gesture callbacks for the component container: down, scroll, single tap, double tap, and gesture
 * end.
 */
package com.zalnotec.bjy_livemodule.listener;

import android.view.MotionEvent;

/**
 * 组件容器的手势回调
 */
public interface OnTouchGestureListener {
    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onSingleTapUp(MotionEvent event);

    void onDown(MotionEvent event);

    void onDoubleTap(MotionEvent event);

    void onEndGesture();
}
