/*
 * Lazily created singleton that builds DialogView instances and shows or hides them; it holds no
 * dialogs itself.
 */
package com.ixrovia.common.dialog;

import android.content.Context;

/**
 * 创建、显示、隐藏 DialogView
 */
public class DialogManager {
    private static DialogManager instance;

    public static synchronized DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    public DialogView initView(Context context, int layout) {
        // A null context yields null, which show() and hide() accept and ignore.
        return context == null ? null : new DialogView(context, layout);
    }

    public void show(DialogView view) {
        // The isShowing checks make repeated show or hide calls no-ops.
        if (view != null && !view.isShowing()) {
            view.show();
        }
    }

    public void hide(DialogView view) {
        if (view != null && view.isShowing()) {
            view.dismiss();
        }
    }
}
