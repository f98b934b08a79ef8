/*
 * Frame layout that refuses every touch event, so neither it nor its children handle touches.
 */
package com.zalnotec.bjy_livemodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NoInterceptFragmentLayout extends FrameLayout {

    public NoInterceptFragmentLayout(@NonNull Context context) {
        super(context);
    }

    public NoInterceptFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoInterceptFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false for the down event tells the parent the event went unhandled, so the
        // touch is offered to the views underneath instead.
        return false;
    }
}
