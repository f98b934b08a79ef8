/*
 * Floating container the user can drag around the screen. Each move event shifts its bounds by the
 * raw finger delta and clamps them inside a range taken from the display metrics or from
 * setDragRange. It then lays the view out there and copies the position into layout-params
 * margins, so the next layout pass keeps it. When interceptTouchEvent is true, touches on children
 * come here and the whole box drags. An up event that ends a real drag is consumed so it does not
 * also count as a click.
 */
package com.zalnotec.bjy_livemodule.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;

public class DragFrameLayout extends FrameLayout {
    private int lastX        = 0;
    private int lastY        = 0;
    private int dx;
    private int dy;
    private int screenWidth  = 10;
    private int screenHeight = 10;
    private boolean interceptTouchEvent;
    /**
     * Default params are 224dp wide with height -2 (wrap content). setInitialParams replaces them,
     * and their type decides which margin branch runs.
     */
    private ViewGroup.LayoutParams lpFeedback = new RelativeLayout.LayoutParams(SizeUtils.dp2px(224), -2);
    private Context context;

    public DragFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public DragFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScreenParam(context);
        this.context = context;
    }

    public void setInitialParams(ViewGroup.LayoutParams lpFeedback) {
        this.lpFeedback = lpFeedback;
    }

    public void setDragRange(int width,int height){
        screenWidth = width;
        screenHeight =height;
    }
    public void setInterceptTouchEvent(boolean enable) {
        this.interceptTouchEvent = enable;
    }

    /**
     * Re-reads the display size, which overwrites any range set by setDragRange.
     */
    public void configurationChanged() {
        initScreenParam(context);
    }

    private void initScreenParam(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels ;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return interceptTouchEvent;
    }

    // Largest per-move drag distance since the last drag ended; used to swallow the click after a drag
    private int threshold = 0;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean intercept;
        // The down event returns the result of super.onTouchEvent. Later moves arrive only if that
        // claims the down, which for a plain View means it is clickable.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                dx = (int) event.getRawX() - lastX;
                dy = (int) event.getRawY() - lastY;
                int left = getLeft() + dx;
                int top = getTop() + dy;
                int right = getRight() + dx;
                int bottom = getBottom() + dy;
                // Clamp each edge to the range while keeping the width and height. For example,
                // left 5 with dx -20 gives -15, so left becomes 0 and right becomes getWidth().
                if (left < 0) {
                    left = 0;
                    right = left + getWidth();
                }
                if (right > screenWidth) {
                    right = screenWidth;
                    left = right - getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + getHeight();
                }
                if (bottom > screenHeight) {
                    bottom = screenHeight;
                    top = bottom - getHeight();
                }
                layout(left, top, right, bottom);
                if (lpFeedback instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) lpFeedback).setMargins(left, top, 0, 0);
                } else if (lpFeedback instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) lpFeedback).setMargins(left, top, 0, 0);
                }
                setLayoutParams(lpFeedback);
                // Reset the reference point on each move so dx and dy stay per-event deltas, not
                // running totals.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                // Tracks the largest single-move jump. For example, dx 7 and dy -5 give 12, which
                // later counts as a drag.
                threshold = Math.max(threshold, Math.abs(dx) + Math.abs(dy));
                break;
            case MotionEvent.ACTION_UP:
                // A jump above 10 pixels consumes the up event and resets the counter. Otherwise
                // the up goes to super, so a tap still clicks.
                if (threshold > 10) {
                    threshold = 0;
                    intercept = true;
                } else {
                    intercept = super.onTouchEvent(event);
                }
                return intercept;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
