/*
 * Dialog themed with CommonDialogStyle, whose content is inflated from the given layout resource
 * at construction.
 */
package com.ixrovia.common.dialog;

import android.app.Dialog;
import android.content.Context;

import com.ixrovia.common.R;

/**
 * 以布局为内容的通用对话框，由 DialogManager 创建
 */
public class DialogView extends Dialog {
    public DialogView(Context context, int layout) {
        super(context, R.style.CommonDialogStyle);
        setContentView(layout);
    }
}
