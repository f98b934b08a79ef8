/*
 * Builds a full-width dialog anchored to the bottom of the screen with three buttons. A close
 * button dismisses it, and two action buttons share one click listener supplied by the caller.
 */
package com.ixrovia.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ixrovia.common.R;

public class ActionSelectDialog extends Dialog {

    private Button albumBtn;
    private Button closeBtn;
    private Window window;
    private Context context;
    private Button takePhotoBtn;

    public ActionSelectDialog(Context context) {
        super(context, R.style.UserInfoMoreDialogStyleBottom);
        init(context);
    }

    private void init(Context context) {
        // When getWindow returns null the whole setup is skipped and the button fields stay null.
        window = this.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_select_action);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            // Width and height are changed on the attributes object and then written back with
            // setAttributes so the window applies them.
            window.setAttributes(params);
            albumBtn = findViewById(R.id.searchAlbum);
            closeBtn = findViewById(R.id.dialog_close_btn);
            takePhotoBtn = findViewById(R.id.take_photo);
            closeBtn.setOnClickListener((v) -> {
                dismiss();
            });
        }
    }

    /**
     * Both buttons get the same listener, so the handler tells them apart by the clicked view's
     * id; call this after construction.
     */
    public void setItemClickListener(View.OnClickListener itemClickListener) {
        albumBtn.setOnClickListener(itemClickListener);
        takePhotoBtn.setOnClickListener(itemClickListener);
    }
}
