/*
 * Share popup built on BasePopupWindow with three choices: friend, circle and copy link.
 * onCreateContentView inflates the layout, bolds the title and the option labels, and then wires
 * each option through initListener, which must run after the three layouts are found. Each option
 * uses NoDoubleClickListener, dismisses the popup with its exit animation, and then calls the
 * matching ButtonOnClickListener method if a listener is set. Showing slides the popup up by its
 * own height and dismissing slides it back down, each over 200 ms.
 */
package com.ixrovia.common.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrovia.common.R;
import com.ixrovia.common.interf.NoDoubleClickListener;

import razerdp.basepopup.BasePopupWindow;

public class SharePopup extends BasePopupWindow {
    private LinearLayout mLlWxFriend;
    private LinearLayout mLlWxCircle;
    private LinearLayout mLlLink;
    /**
     * Set through setButtonOnClickListener; it may stay null.
     */
    private ButtonOnClickListener buttonOnClickListener;
    private Context context;

    public SharePopup(Context context) {
        super(context);
        this.context = context;
        setFitSize(true);
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_share_layout);
        //标题
        TextView tvPopTitle = contentView.findViewById(R.id.tv_title);
        // Fake bold is drawn by the paint rather than taken from a bold typeface.
        tvPopTitle.getPaint().setFakeBoldText(true);

        //  微信好友
        mLlWxFriend = contentView.findViewById(R.id.ll_wx_friend);
        TextView mTvWxFriend = contentView.findViewById(R.id.tv_wx_friend);
        mTvWxFriend.getPaint().setFakeBoldText(true);
        //微信朋友圈
        mLlWxCircle = contentView.findViewById(R.id.ll_wx_circle);
        TextView mTvWxCircle = contentView.findViewById(R.id.tv_wx_circle);
        mTvWxCircle.getPaint().setFakeBoldText(true);
        //复制链接
        mLlLink = contentView.findViewById(R.id.ll_link);
        TextView mTvLink = contentView.findViewById(R.id.tv_link);
        mTvLink.getPaint().setFakeBoldText(true);

        // Must follow the lookups above, since the listeners are set on those fields.
        initListener();
        return contentView;
    }


    private void initListener() {
        // Each option ignores repeat taps within one second, so a double tap cannot fire the
        // callback twice.
        mLlWxFriend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // dismiss(true) asks for the exit animation; the callback is called right after
                // it, not when the animation ends.
                dismiss(true);
                // Without a listener, a tap only closes the popup.
                if (buttonOnClickListener != null) {
                    buttonOnClickListener.onFriendClick();
                }
            }
        });

        mLlWxCircle.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss(true);
                if (buttonOnClickListener != null) {
                    buttonOnClickListener.onCircleClick();
                }
            }
        });

        mLlLink.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss(true);
                if (buttonOnClickListener != null) {
                    buttonOnClickListener.onLinkClick();
                }
            }
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Y moves from 1 to 0 of the popup's own height, so it starts one full height below its
        // place and slides into position.
        TranslateAnimation translateAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        translateAnim.setDuration(200L);
        return translateAnim;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // The reverse of the show animation: Y moves from 0 to 1 of its own height, sliding the
        // popup down out of place.
        TranslateAnimation translateAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        translateAnim.setDuration(200L);
        return translateAnim;
    }


    /**
     * 点击回调接口
     */
    public interface ButtonOnClickListener {
        void onFriendClick();

        void onCircleClick();

        void onLinkClick();
    }

    /**
     * 提供给外部调用接口
     */
    public void setButtonOnClickListener(ButtonOnClickListener buttonOnClickListener) {
        // Clicks read this field when they happen, so a listener set or replaced later is the one
        // used.
        this.buttonOnClickListener = buttonOnClickListener;
    }

}
