/*
 * Detects the keyboard showing and hiding from jumps in the window's visible height.
 */
package com.ixrovia.common.interf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 软键盘显示/隐藏监听：根据窗口可见区域高度的变化判断
 */
public class SoftKeyBoardListener {
    private final View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        // The first layout pass only records the baseline height. Later passes compare against it:
        // a drop of more than 200 pixels reports keyBoardShow and a rise of more than 200 reports
        // keyBoardHide, each with the size of the change. The baseline moves only on such jumps.
        // For example, 2000 to 1200 reports show(800), back to 2000 reports hide(800), and a
        // change of 100 is ignored.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            if (rootViewVisibleHeight == visibleHeight) return;
            int diff = rootViewVisibleHeight - visibleHeight;
            if (listener != null && diff > 200) {
                listener.keyBoardShow(diff);
            } else if (listener != null && diff < -200) {
                listener.keyBoardHide(-diff);
            }
            if (Math.abs(diff) > 200) rootViewVisibleHeight = visibleHeight;
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity).listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
