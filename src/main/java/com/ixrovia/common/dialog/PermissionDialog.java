/*
 * Explains one permission request with a title, a permission name and a description, then reports
 * cancel or agree through a listener. The texts are set once in the constructor, and DialogManager
 * does the showing and hiding of the inflated view.
 */
package com.ixrovia.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixrovia.common.R;

public class PermissionDialog {
    private final DialogView dialogView;
    TextView tv_title;
    TextView tv_permissions_name;
    TextView tv_permissions_desc;
    TextView tv_cancel;
    TextView tv_agree;

    public interface ButtonOnClickListener {
        void cancel();

        void agree();
    }

    /**
     * Read only at tap time, so it can be set at any point before the user taps.
     */
    private ButtonOnClickListener buttonOnClickListener;

    public PermissionDialog(Context context,String title, String permissionsName, String permissionsDesc) {
        dialogView = DialogManager.getInstance().initView(context, R.layout.permissions_dialog);
        tv_title = dialogView.findViewById(R.id.tv_title);
        tv_permissions_name = dialogView.findViewById(R.id.tv_permissions_name);
        tv_permissions_desc = dialogView.findViewById(R.id.tv_permissions_desc);
        tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        tv_agree = dialogView.findViewById(R.id.tv_agress);

        tv_title.setText(title);
        tv_permissions_name.setText(permissionsName);
        tv_permissions_desc.setText(permissionsDesc);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons hide the dialog only when a listener is set; with none, taps leave
                // it open and nothing is reported.
                if (buttonOnClickListener != null) {
                    hide();
                    buttonOnClickListener.cancel();
                }
            }
        });
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonOnClickListener != null) {
                    // Hides first, so the dialog is already closed when agree() runs.
                    hide();
                    buttonOnClickListener.agree();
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

    public void setCancelable(boolean flag) {
        dialogView.setCancelable(flag);
    }

    public void setButtonOnClickListener(ButtonOnClickListener buttonOnClickListener) {
        this.buttonOnClickListener = buttonOnClickListener;
    }
}
