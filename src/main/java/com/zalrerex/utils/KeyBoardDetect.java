/*
 * Watches global layout passes of a content view. Whenever the visible window height changes, it
 * decides whether the soft keyboard is up, sets the view's layout height and reports the state to
 * an optional listener. The static assist methods keep no reference; each instance stays reachable
 * through the listener it registers on the view tree observer.
 */
package com.zalrerex.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * 软键盘是否弹出的检测：布局变化时调整内容视图高度，并通过回调接口通知软键盘状态。
 */
public class KeyBoardDetect {

    /**
     * Optional; when null no callback is made.
     */
    private IKeyboardListener mKBListener;
    private Window mWindow;
    private View mContent;
    private ViewGroup.LayoutParams layoutParams;
    /**
     * Starts at 0, so the first layout pass with a non-zero usable height counts as a change and
     * reports a state.
     */
    private int usableHeightPrevious;

    private KeyBoardDetect(Activity activity) {
        this(activity, null);
    }

    private KeyBoardDetect(Activity activity, IKeyboardListener listener) {
        this.mWindow = activity.getWindow();
        this.mKBListener = listener;
        // Uses the first child of the activity's android.R.id.content frame, so setContentView
        // must already have run, or getChildAt returns null and this call throws.
        mContent = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        mContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
    }

    private KeyBoardDetect(Window window, View content) {
        this(window, content, null);
    }

    private KeyBoardDetect(Window window, View content, IKeyboardListener listener) {
        this.mWindow = window;
        this.mKBListener = listener;
        this.mContent = content;
        mContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
    }

    public static void assistActivity(Activity activity) {
        new KeyBoardDetect(activity);
    }

    public static void assistActivity(Activity activity, IKeyboardListener listener) {
        new KeyBoardDetect(activity, listener);
    }

    public static void assistView(Window window, View view) {
        new KeyBoardDetect(window, view);
    }

    public static void assistView(Window window, View view, IKeyboardListener listener) {
        new KeyBoardDetect(window, view, listener);
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        // The visible frame leaves out areas covered by system bars and the keyboard, so its
        // height shrinks when the keyboard opens.
        mContent.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    final void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Acting only on a height change also stops the requestLayout below from re-running this
        // work on every following layout pass.
        if (usableHeightNow != usableHeightPrevious) {
            boolean keyboardShown = false;
            layoutParams = mContent.getLayoutParams();
            Rect r = new Rect();
            //获取根视图的高度
            int screenHeight = mContent.getRootView().getHeight();
            //获取窗口可见区域高度
            mWindow.getDecorView().getWindowVisibleDisplayFrame(r);
            // Despite its name, this holds the decor view's visible frame height, which is the
            // height the content view is given in both branches below.
            int statusBarHeight = r.height();
            //计算键盘高度
            int keyboardHeight = screenHeight - usableHeightNow;
            // Example: root height 2000 and usable 1200 give 800, above 2000 / 4 = 500, so the
            // keyboard counts as shown; usable 1900 gives 100 and counts as hidden.
            if (keyboardHeight > screenHeight / 4) {
                //键盘展开
                layoutParams.height = statusBarHeight;
                keyboardShown = true;
            } else {
                //键盘收起
                layoutParams.height = statusBarHeight;
            }
            mContent.requestLayout();
            // Recorded so the next pass acts only on a further change.
            usableHeightPrevious = usableHeightNow;
            if (mKBListener != null) {
                mKBListener.onSoftKeyboardShown(keyboardShown);
            }
        }

    }

    /**
     * Called once per usable-height change, with true when the keyboard is judged open and false
     * when closed.
     */
    public interface IKeyboardListener {
        void onSoftKeyboardShown(boolean isShowing);
    }
}
