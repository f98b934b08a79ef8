/*
 * Full-screen popup that explains a permission request and lets the user cancel or agree. The
 * constructor inflates the layout, binds the text views and wires both buttons. setPermissionsInfo
 * fills in the title, name and description, and show places the popup at the top-left of the given
 * view's window. Both buttons end in hideMiss, which fades the background out over 350 ms and
 * dismisses only when the fade ends. The agree button first calls the listener's agress.
 */
package com.ixrovia.common.permission;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrovia.common.R;

public class PermissionsTipPop extends PopupWindow {
    /**
     * Target of the fade-out in hideMiss.
     */
    LinearLayout ll_permissions_bg;
    TextView tv_title;// 权限申请标题
    TextView tv_permissions_name; //权限名称
    TextView tv_permissions_desc; // 权限描述
    TextView tv_cancel; // 取消
    TextView tv_agress; // 同意
    /**
     * May be null; agreeing then only fades the popup out.
     */
    PermissionsTipPopLister tipPopLister;
    public PermissionsTipPop(Context context, PermissionsTipPopLister popLister){
        this.tipPopLister = popLister;
        View contentView = LayoutInflater.from(context).inflate(R.layout.permissions_tip_dialog, null);
        contentView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
        setContentView(contentView);
        // Match parent on both sides makes the popup cover the whole window, with the dialog laid
        // out inside it.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        ll_permissions_bg = contentView.findViewById(R.id.ll_permissions_bg);
         tv_title = contentView.findViewById(R.id.tv_title);
         tv_permissions_name = contentView.findViewById(R.id.tv_permissions_name);
         tv_permissions_desc = contentView.findViewById(R.id.tv_permissions_desc);
         tv_cancel = contentView.findViewById(R.id.tv_cancel);
         tv_agress = contentView.findViewById(R.id.tv_agress);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 hideMiss();
            }
        });
        tv_agress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 if (tipPopLister != null){
                     tipPopLister.agress();
                 }
                 hideMiss();
            }
        });
    }

    /**
     * Call after construction and before or while showing; the text views it fills are bound in
     * the constructor.
     */
    public void setPermissionsInfo(String title,String permissionsName,String permissionsDesc){
        tv_title.setText(title);
        tv_permissions_name.setText(permissionsName);
        tv_permissions_desc.setText(permissionsDesc);
    }

    public void show(View view){
        // Top-left gravity with a zero offset pins the full-screen window to the corner of the
        // window that holds the given view.
        showAtLocation(view, Gravity.TOP | Gravity.LEFT,0,0);
    }

    /**
     * Callback for the agree button, run before the fade-out starts.
     */
    public interface PermissionsTipPopLister{
        void agress();
    }

    /**
     * 隐藏动画
     */
    public void hideMiss() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(
                1f, 0f);

        AnimationSet animation = new AnimationSet(true);
        animation.addAnimation(alphaAnimation);
        animation.setDuration(350);
        animation.setInterpolator(new DecelerateInterpolator());
        // Keeps the faded state after the animation ends, so the background does not flash back to
        // full opacity before dismiss runs.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissal waits for the fade, so the popup stays on screen for 350 ms after
                // either button is pressed.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ll_permissions_bg.startAnimation(animation);
    }
}
