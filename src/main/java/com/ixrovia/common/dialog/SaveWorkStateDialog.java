/*
 * A two-button confirmation dialog whose message and both button labels come from the constructor.
 * The texts are set before the listeners are wired. Neither button hides the dialog, so the
 * listener must call hide() itself.
 */
package com.ixrovia.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixrovia.common.R;

public class SaveWorkStateDialog {
    private final DialogView dialogView;
    private TextView mTvContent;
    private TextView mtvCancel;
    private TextView mtvConfirm;

    private ButtonOnClickListener buttonOnClickListener;


    /**
     * The last three parameters are the message, the cancel label and the confirm label, in the
     * order initData sets them.
     */
    public SaveWorkStateDialog(Context context, String content, String cancelText, String conformText) {
        dialogView = DialogManager.getInstance().initView(context, R.layout.dialog_work_state);
        mTvContent = dialogView.findViewById(R.id.tv_content);
        mtvCancel = dialogView.findViewById(R.id.tv_cancel);
        mtvConfirm = dialogView.findViewById(R.id.tv_confirm);
        initData(content, cancelText, conformText);
        initListener();
    }

    private void initData(String content, String cancelText, String conformText) {
        mTvContent.setText(content);
        mtvCancel.setText(cancelText);
        mtvConfirm.setText(conformText);
    }

    private void initListener() {
        // Without a listener, taps on either button do nothing and the dialog stays open.
        mtvCancel.setOnClickListener(view -> {
            if (buttonOnClickListener != null) {
                buttonOnClickListener.onCancel();
            }
        });
        mtvConfirm.setOnClickListener(view -> {
            if (buttonOnClickListener != null) {
                buttonOnClickListener.onConfirm();
            }
        });
    }

    /**
     * Showing and hiding go through DialogManager on the inflated view, so use these methods
     * instead of managing the view directly.
     */
    public void show() {
        DialogManager.getInstance().show(dialogView);
    }

    public void hide() {
        DialogManager.getInstance().hide(dialogView);
    }

    public void setCancelable(boolean flag) {
        dialogView.setCancelable(flag);
    }


    public void setButtonOnClickListener(ButtonOnClickListener buttonOnClickListener) {
        this.buttonOnClickListener = buttonOnClickListener;
    }


    public interface ButtonOnClickListener {
        void onCancel();

        void onConfirm();
    }
}
