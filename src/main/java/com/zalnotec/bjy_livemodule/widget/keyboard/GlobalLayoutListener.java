/*
 * On every global layout, measures the window's visible frame. Only when its height has changed
 * does it report whether the soft keyboard is open, along with the height hidden below the visible
 * frame.
 */
package com.zalnotec.bjy_livemodule.widget.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 根布局可见区域变化时判断软键盘是否弹出
 */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View rootView;
    private final OnKeyboardChangedListener listener;
    private int lastVisibleHeight;

    public GlobalLayoutListener(View rootView, OnKeyboardChangedListener listener) {
        this.rootView = rootView;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int visibleHeight = rect.height();
        // lastVisibleHeight starts at 0, so the first layout with a nonzero visible height
        // reports.
        if (visibleHeight == lastVisibleHeight) return;
        lastVisibleHeight = visibleHeight;
        int keyboardHeight = rootView.getRootView().getHeight() - rect.bottom;
        // Counts as open when more than a quarter of the root is hidden. A root of 2000 px with
        // rect.bottom 1200 gives 800 > 500, so the keyboard is open.
        listener.onChange(keyboardHeight > rootView.getRootView().getHeight() / 4, keyboardHeight, 0, 0);
    }
}
