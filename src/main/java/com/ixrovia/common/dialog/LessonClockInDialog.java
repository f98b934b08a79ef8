/*
 * Cancel and confirm dialog whose heading is a fixed string set in code and whose second line
 * shows the message given to the constructor. Each button hides the dialog and then calls the
 * optional listener.
 */
package com.ixrovia.common.dialog;

import android.content.Context;
import android.widget.TextView;

import com.ixrovia.common.R;

public class LessonClockInDialog {

    private final DialogView dialogView;
    private TextView mTvContent;
    private TextView mTvMessage;
    private TextView mTvCancel;
    private TextView mTvConfirm;

    /**
     * Read on each tap, so it may be set after show and still take effect.
     */
    private ButtonOnClickListener buttonOnClickListener;


    public LessonClockInDialog(Context context, String message) {

        dialogView = DialogManager.getInstance().initView(context, R.layout.dialog_lesson_clock_in);

        mTvContent = dialogView.findViewById(R.id.tv_content);
        mTvMessage = dialogView.findViewById(R.id.tv_message);
        mTvCancel = dialogView.findViewById(R.id.tv_cancel);
        mTvConfirm = dialogView.findViewById(R.id.tv_confirm);

        initData(message);

        initListener();
    }

    private void initData(String message) {
        // The heading is hard-coded, so every instance shows the same heading and only mTvMessage
        // varies with the constructor argument.
        mTvContent.setText("付费课程");
        mTvMessage.setText(message);
    }

    private void initListener() {

        // Taps made before a listener is set still hide the dialog and report nothing.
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
     * Delegates to the view; the constructor leaves the default cancelability untouched.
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
