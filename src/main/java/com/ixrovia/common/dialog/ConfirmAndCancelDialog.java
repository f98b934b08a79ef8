/*
 * Builds a two-button confirm dialog on a view obtained from DialogManager and fills its title,
 * body and button labels. Button taps and dismissal are forwarded to optional caller listeners,
 * and showing and hiding both go through DialogManager with the same view. The dialog is made
 * non-cancelable during construction, so it closes through its buttons or hide unless
 * setCancelable(true) is called later.
 */
package com.ixrovia.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.ixrovia.common.R;

public class ConfirmAndCancelDialog {

    private final DialogView dialogView;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mtvOpenFile;
    private TextView mtvUpdate;

    private ButtonOnClickListener buttonOnClickListener;
    private OnDismissListener onDismissListener;


    public ConfirmAndCancelDialog(Context context, String title, String content, String leftText, String rightText, @ColorInt int leftColor, @ColorInt int rightColor) {

        dialogView = DialogManager.getInstance().initView(context, R.layout.dialog_point_ticket);

        mTvTitle = dialogView.findViewById(R.id.tv_title);
        mTvContent = dialogView.findViewById(R.id.tv_content);
        mtvOpenFile = dialogView.findViewById(R.id.tv_open_file);
        mtvUpdate = dialogView.findViewById(R.id.tv_update);

        initData(title, content, leftText, rightText, leftColor, rightColor);

        initListener();
    }

    private void initData(String title, String content, String leftText, String rightText, @ColorInt int leftColor, @ColorInt int rightColor) {
        setCancelable(false);
        mTvTitle.setText(title);
        mTvContent.setText(content);
        mtvOpenFile.setText(leftText);
        mtvUpdate.setText(rightText);

        // A color of 0 means keep the layout's color, so fully transparent black cannot be chosen.
        // For example, passing 0xFFFF0000 as leftColor turns the left label red, while passing 0
        // leaves it unchanged.
        if (leftColor != 0) {
            mtvOpenFile.setTextColor(leftColor);
        }
        if (rightColor != 0) {
            mtvUpdate.setTextColor(rightColor);
        }
    }

    public void setContent(String content) {
        if (mTvContent != null){
            mTvContent.setText(content);
        }
    }

    private void initListener() {
        mtvOpenFile.setOnClickListener(view -> {
            // Each button hides the dialog first and then calls the matching callback if a
            // listener is set; taps made before setButtonOnClickListener only close it.
            hide();
            if (buttonOnClickListener != null) {
                buttonOnClickListener.onLeftClick();
            }
        });

        mtvUpdate.setOnClickListener(view -> {
            hide();
            if (buttonOnClickListener != null) {
                buttonOnClickListener.onRightClick();
            }
        });


        // Fires the caller's dismiss listener whenever the view is dismissed, whatever the cause.
        // The field is read at dismiss time, so the listener can be set after construction.
        dialogView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });

    }

    public void show() {
        DialogManager.getInstance().show(dialogView);
    }

    public void hide() {
        DialogManager.getInstance().hide(dialogView);
    }

    public void setCancelable(boolean canceable) {
        dialogView.setCancelable(canceable);
    }

    public void setButtonOnClickListener(ButtonOnClickListener buttonOnClickListener) {
        this.buttonOnClickListener = buttonOnClickListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public interface ButtonOnClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
