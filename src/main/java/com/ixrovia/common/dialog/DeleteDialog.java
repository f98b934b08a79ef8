/*
 * Builds a two-button delete confirmation on a DialogManager view, with both buttons using
 * NoDoubleClickListener. It stores a row position set by the caller and hands it back on confirm,
 * so calling setPosition before each show lets one instance serve different rows.
 */
package com.ixrovia.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixrovia.common.R;
import com.ixrovia.common.interf.NoDoubleClickListener;

public class DeleteDialog {

    private final DialogView dialogView;
    private final TextView mTvCancel;
    private final TextView mTvConfirm;


    private ButtonOnClickListener buttonOnClickListener;
    /**
     * Defaults to 0 until setPosition is called; the value passed on confirm is the one current at
     * the moment of the tap, not at show.
     */
    private int position;


    public DeleteDialog(Context context) {

        dialogView = DialogManager.getInstance().initView(context, R.layout.dialog_delete);
        mTvCancel = dialogView.findViewById(R.id.tv_cancel);
        mTvConfirm = dialogView.findViewById(R.id.tv_confirm);

        initListener();
    }

    private void initListener() {
        mTvCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hide();
            }
        });

        mTvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Hides before notifying, and the listener is called with no null check, so
                // setButtonOnClickListener must be called before the dialog is shown.
                hide();
                buttonOnClickListener.onConfirmDelete(position);
            }
        });
    }

    public void show() {
        DialogManager.getInstance().show(dialogView);
    }

    public void hide() {
        DialogManager.getInstance().hide(dialogView);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCancelable(boolean canceable) {
        dialogView.setCancelable(canceable);
    }

    public void setButtonOnClickListener(ButtonOnClickListener buttonOnClickListener) {
        this.buttonOnClickListener = buttonOnClickListener;
    }


    public interface ButtonOnClickListener {
        void onConfirmDelete(int position);
    }
}
