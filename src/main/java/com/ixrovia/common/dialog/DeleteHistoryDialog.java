/*
 * Confirmation dialog with a caller-supplied message and cancel and confirm buttons, built on a
 * view from DialogManager and shown or hidden through that manager. Either button hides the dialog
 * first and then notifies the listener, if one is set.
 */
package com.ixrovia.common.dialog;

import android.content.Context;
import android.widget.TextView;

import com.ixrovia.common.R;

public class DeleteHistoryDialog {

    private final DialogView dialogView;
    private TextView mTvContent;
    private TextView mTvCancel;
    private TextView mTvConfirm;

    private ButtonOnClickListener buttonOnClickListener;


    public DeleteHistoryDialog(Context context, String content) {

        // The message is set once during construction and no setter for it exists here, so a
        // different message needs a new instance.
        dialogView = DialogManager.getInstance().initView(context, R.layout.dialog_delete_history);

        mTvContent = dialogView.findViewById(R.id.tv_content);

        mTvCancel = dialogView.findViewById(R.id.tv_cancel);
        mTvConfirm = dialogView.findViewById(R.id.tv_confirm);

        initData(content);

        initListener();
    }

    private void initData(String content) {
        mTvContent.setText(content);
    }

    private void initListener() {

        // With no listener set, the buttons still close the dialog and simply report nothing.
        mTvCancel.setOnClickListener(view -> {
            hide();
            if (buttonOnClickListener != null) {
                buttonOnClickListener.onCancel();
            }
        });

        mTvConfirm.setOnClickListener(view -> {
            hide();
            if (buttonOnClickListener != null) {
                buttonOnClickListener.onConfirm();
            }
        });
    }

    public void show() {
        DialogManager.getInstance().show(dialogView);
    }

    public void hide() {
        DialogManager.getInstance().hide(dialogView);
    }

    /**
     * Passes straight to the view; the constructor never changes cancelability, so it starts at
     * whatever the view from DialogManager has.
     */
    public void setCancelable(boolean canceable) {
        dialogView.setCancelable(canceable);
    }

    public void setButtonOnClickListener(ButtonOnClickListener buttonOnClickListener) {
        this.buttonOnClickListener = buttonOnClickListener;
    }


    public interface ButtonOnClickListener {
        void onCancel();

        void onConfirm();
    }
}
