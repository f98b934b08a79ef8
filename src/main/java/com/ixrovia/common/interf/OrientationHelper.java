/*
 * Orientation listener that throttles events, passing the angle to the registered callback only
 * when at least 300 ms have passed since the last forwarded event.
 */
package com.ixrovia.common.interf;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationHelper extends OrientationEventListener {
    private long mLastTime;
    private OnOrientationChangeListener mOnOrientationChangeListener;

    public OrientationHelper(Context context) {
        super(context);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        //       防止过度灵敏
        long currentTime = System.currentTimeMillis();
        // Events inside the window are dropped without touching mLastTime, so a steady stream
        // still lets one through about every 300 ms.
        if (currentTime - mLastTime < 300) {
            return;
        }
        if (mOnOrientationChangeListener != null)
            mOnOrientationChangeListener.onOrientationChanged(orientation);
        // Updated even when no callback is set, so the throttle keeps running.
        mLastTime = currentTime;
    }

     public void setOnOrientationChangeListener(OnOrientationChangeListener onOrientationChangeListener){
         this.mOnOrientationChangeListener = onOrientationChangeListener;
     }



    public interface OnOrientationChangeListener {
        void onOrientationChanged(int orientation);
    }
}
