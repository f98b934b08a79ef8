/*
 * Shows an image loaded from a URL together with a description, and saves that image to the
 * gallery on a long press. setImgUrl stores the URL and loads it into the image view, and the
 * long-press handler reuses the stored URL. Saving checks storage permissions first. If they are
 * granted, it loads a bitmap through Glide; if not, it requests them and, once granted, fetches
 * and saves on a new thread. Both paths toast the result and close the dialog on success.
 */
package com.ixrovia.common.dialog;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixrovia.common.R;
import com.ixrovia.common.interf.NoDoubleClickListener;
import com.ixrovia.common.utils.Utils;

import java.util.List;

public class ReceiveMaterialDialog {
    private final DialogView dialogView;
    Context context;
    private final TextView mTvDescribe;
    private final ImageView mIvClose;
    private final ImageView mIvQrCode;
    private final LinearLayout mLlContent;
    /**
     * Null until setImgUrl is called; a long press before that only shows the empty-address toast.
     */
    String imgUrl;

    public ReceiveMaterialDialog(Context context) {
        this.context = context;
        dialogView = DialogManager.getInstance().initView(context, R.layout.dialog_receive_material);
        mLlContent = dialogView.findViewById(R.id.ll_content);
        TextView mTv = dialogView.findViewById(R.id.tv_str);
        mIvQrCode = dialogView.findViewById(R.id.iv_qr_code);
        // Fake bold thickens the glyphs of this title through its paint, without a bold typeface.
        TextPaint paint = mTv.getPaint();
        paint.setFakeBoldText(true);
        mIvClose = dialogView.findViewById(R.id.iv_close);
        mTvDescribe = dialogView.findViewById(R.id.tv_describe);
        initListener();
    }

    private void initListener() {
        mIvClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hide();
            }
        });

        // Every branch returns true, which consumes the long press so no click handling follows
        // it.
        mLlContent.setOnLongClickListener(view -> {
            if (StringUtils.isEmpty(imgUrl)) {
                ToastUtils.showShort("图片地址为空~");
                return true;
            }

            // Both read and write storage must be granted; if either one is missing, the request
            // path below runs.
            if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Glide.with(context).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // A non-empty return is shown as the toast text and the dialog stays open;
                        // an empty return gets the success toast and closes the dialog.
                        String s = Utils.saveImageToGallery(context, resource);
                        if (!StringUtils.isEmpty(s)) {
                            ToastUtils.showShort(s);
                        } else {
                            ToastUtils.showShort("保存成功,请去微信扫一扫");
                            hide();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            } else {
                PermissionUtils.permission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                )
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> permissionsGranted) {
                                // Fetches with getBitmapFromUrl and saves off the calling thread,
                                // unlike the Glide path above.
                                new Thread(() -> {
                                String s = Utils.saveImageToGallery(context, Utils.getBitmapFromUrl(context, imgUrl));
                                if (!StringUtils.isEmpty(s)) {
                                    ToastUtils.showShort(s);
                                } else {
                                    ToastUtils.showShort("保存成功,请去微信扫一扫");
                                    hide();
                                }
                                }).start();
                            }

                            @Override
                            public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                                // Handles both plain and permanent denial the same way, and the
                                // dialog stays open.
                                ToastUtils.showShort("获取权限失败~");
                            }
                        }).request();
            }
            return true;
        });
    }


    public void show() {
        DialogManager.getInstance().show(dialogView);
    }

    public void hide() {
        DialogManager.getInstance().hide(dialogView);
    }

    /**
     * The same URL later drives the long-press save, so the image shown and the image saved match.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        Glide.with(context).load(imgUrl).into(mIvQrCode);
    }

    /**
     * Null or empty text keeps the description the layout already shows.
     */
    public void setStr(String describeHint) {
        if (!StringUtils.isEmpty(describeHint)) {
            mTvDescribe.setText(describeHint);
        }
    }

    public void setCancelable(boolean flag) {
        dialogView.setCancelable(flag);
    }
}
