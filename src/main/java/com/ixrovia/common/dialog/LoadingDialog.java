/*
 * Shows a loading dialog with a message line over a background that is not dimmed; back closes it,
 * taps outside do not.
 */
package com.ixrovia.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.ixrovia.common.R;

public class LoadingDialog extends Dialog {
    private TextView msgText;

    public LoadingDialog(Context context) {
        super(context, R.style.longingDialogStyle);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_loading);
        msgText = findViewById(R.id.tipTextView);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setDimAmount(0);
        }
    }

    /**
     * Sets the text first so the message is already in place when the dialog appears.
     */
    public void setMsgTextWithShow(String text) {
        msgText.setText(text);
        show();
    }
}
