/*
 * Offers a choice between picking a local image and taking a photo. The constructor inflates the
 * layout through DialogManager and then wires both buttons. Each tap hides the dialog before
 * calling the matching listener method, so the caller only has to handle the chosen action.
 */
package com.ixrovia.common.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.ixrovia.common.R;

public class PicSelectDialog {
    private final DialogView dialogView;
    private Context context;
    private Window window;
    private Button clearUnReadBtn;
    private Button clearListBtn;
    private Button closeBtn;

    private ButtonOnClickListener buttonOnClickListener;


    public PicSelectDialog(Context context) {
        dialogView = DialogManager.getInstance().initView(context, R.layout.dialog_pic_select_layout);
        init(context);
        initListener();
    }

    private void init(Context context) {
        // Despite its name, this button is the pick-local-image option and the next one is the
        // camera option, as the handlers in initListener show.
        clearUnReadBtn = dialogView.findViewById(R.id.dialog_clear_unread_btn);
        clearListBtn = dialogView.findViewById(R.id.dialog_clear_list_btn);
    }

    public void show(){
        DialogManager.getInstance().show(dialogView);
    }

    public void hide(){
        DialogManager.getInstance().hide(dialogView);
    }

    public void setCancelable(boolean flag) {
        dialogView.setCancelable(flag);
    }

    private void initListener() {
        // 本地选择图片
        clearUnReadBtn.setOnClickListener(view -> {
            // Hides before the null check, so the dialog closes even when no listener is set.
            hide();
            if (buttonOnClickListener != null) {
                buttonOnClickListener.onSelectPic();
            }
        });
        // 拍照
        clearListBtn.setOnClickListener(view -> {
            hide();
            if (buttonOnClickListener != null) {
                buttonOnClickListener.onTakePicture();
            }
        });
    }

    public void setButtonOnClickListener(ButtonOnClickListener buttonOnClickListener) {
        this.buttonOnClickListener = buttonOnClickListener;
    }

    public interface ButtonOnClickListener {
        void onSelectPic();
        void onTakePicture();
    }
}
