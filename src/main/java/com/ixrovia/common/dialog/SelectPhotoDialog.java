/*
 * A bottom-sheet dialog with album, take-photo and close buttons. init makes the window full width
 * and content height, then pins it to the bottom. Close dismisses the dialog directly, while album
 * and take-photo share one click listener supplied later.
 */
package com.ixrovia.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ixrovia.common.R;

public class SelectPhotoDialog extends Dialog {

    private Context context;
    private Window window;
    private Button albumBtn;    // 相册按钮
    private Button closeBtn;    // 关闭按钮
    private Button takePhotoBtn;     // 拍照按钮

    public SelectPhotoDialog(Context context) {
        super(context, R.style.UserInfoMoreDialogStyleBottom);
        init(context);
    }

    private void init(Context context) {
        window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_select_pc);
            // Changes to the returned attributes take effect only when setAttributes applies them
            // below.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(lp);
            albumBtn = findViewById(R.id.searchAlbum);
            closeBtn = findViewById(R.id.dialog_close_btn);
            takePhotoBtn = findViewById(R.id.take_photo);
            // Close is wired here, so it works even if no item listener is ever set.
            closeBtn.setOnClickListener(view -> dismiss());
        }
    }


    private View.OnClickListener itemClickListener;

    public View.OnClickListener getItemClickListener() {
        return itemClickListener;
    }

    /**
     * One listener serves both buttons, so it must tell them apart by view id; until this is
     * called, taps on album and take-photo do nothing.
     */
    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        albumBtn.setOnClickListener(itemClickListener);
        takePhotoBtn.setOnClickListener(itemClickListener);
    }

    /**
     * Lets a caller implement only onItemClick and still pass the object as a
     * View.OnClickListener, because onClick forwards to it.
     */
    public interface ItemClickListener extends View.OnClickListener {
        void onItemClick(View view);

        @Override
        default void onClick(View view) {
            onItemClick(view);
        }
    }

}
