/*
 * Dialog offering two choices about a file, with a caller-supplied title and body. Unlike the
 * other dialogs here, its buttons do not hide it, so the listener must call hide itself. Show,
 * hide and cancelable go through DialogManager and its view.
 */
package com.ixrovia.common.dialog;

import android.content.Context;
import android.widget.TextView;

import com.ixrovia.common.R;

public class FileUpdateDialog {

    private final DialogView dialogView;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mtvOpenFile;
    private TextView mtvUpdate;

    private ButtonOnClickListener buttonOnClickListener;

    public FileUpdateDialog(Context context, String title, String content) {

        dialogView = DialogManager.getInstance().initView(context, R.layout.dialog_file_update);

        mTvTitle = dialogView.findViewById(R.id.tv_title);
        mTvContent = dialogView.findViewById(R.id.tv_content);
        mtvOpenFile = dialogView.findViewById(R.id.tv_open_file);
        mtvUpdate = dialogView.findViewById(R.id.tv_update);

        initData(title, content);

        initListener();
    }

    private void initData(String title, String content) {
        mTvTitle.setText(title);
        mTvContent.setText(content);
    }

    private void initListener() {

        // No hide here: tapping either button leaves the dialog on screen until the caller's
        // listener or other code calls hide.
        mtvOpenFile.setOnClickListener(view -> {
            if (buttonOnClickListener != null) {
                buttonOnClickListener.onOpenClick();
            }
        });

        mtvUpdate.setOnClickListener(view -> {
            if (buttonOnClickListener != null) {
                buttonOnClickListener.onUpdateClick();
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
     * Nothing in the constructor changes cancelability, so it stays at whatever the view from
     * DialogManager starts with.
     */
    public void setCancelable(boolean canceable) {
        dialogView.setCancelable(canceable);
    }

    public void setButtonOnClickListener(ButtonOnClickListener buttonOnClickListener) {
        this.buttonOnClickListener = buttonOnClickListener;
    }


    /**
     * onOpenClick is fired by the tv_open_file view and onUpdateClick by tv_update.
     */
    public interface ButtonOnClickListener {
        void onOpenClick();

        void onUpdateClick();
    }
}
