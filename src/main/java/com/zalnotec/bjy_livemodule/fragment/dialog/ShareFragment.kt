/*
 * A bottom sheet offering three share targets, each of which forwards its click to a
 * ButtonOnClickListener and then closes the dialog. init bolds the labels and hides the two WeChat
 * rows, so as configured only the copy-link row can be tapped. The host must call
 * setButtonOnClickListener; with no listener set, a tap only dismisses the sheet.
 */
package com.zalnotec.bjy_livemodule.fragment.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.base.BaseDialogFragment
import com.ixrovia.common.interf.NoDoubleClickListener

/**
 * File-private extension getters that call requireView() on each access, so they are valid only
 * while the view exists.
 */
private val ShareFragment.tv_wx_friend: android.widget.TextView get() = requireView().findViewById(R.id.tv_wx_friend)
private val ShareFragment.tv_wx_circle: android.widget.TextView get() = requireView().findViewById(R.id.tv_wx_circle)
private val ShareFragment.tv_link: android.widget.TextView get() = requireView().findViewById(R.id.tv_link)
private val ShareFragment.ll_wx_friend: android.view.View get() = requireView().findViewById(R.id.ll_wx_friend)
private val ShareFragment.ll_wx_circle: android.view.View get() = requireView().findViewById(R.id.ll_wx_circle)
private val ShareFragment.ll_link: android.view.View get() = requireView().findViewById(R.id.ll_link)

class ShareFragment : BaseDialogFragment() {
    private var buttonOnClickListener: ButtonOnClickListener? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_share_layout
    }

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        tv_wx_friend.paint.isFakeBoldText = true
        tv_wx_circle.paint.isFakeBoldText = true
        tv_link.paint.isFakeBoldText = true

        // GONE removes both rows from layout; their click listeners are still attached below, so
        // showing the rows again makes them work.
        ll_wx_friend.visibility = View.GONE
        ll_wx_circle.visibility = View.GONE

        ll_wx_friend.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                buttonOnClickListener?.onFriendClick()
                // dismissAllowingStateLoss lets the dismissal go through even after the activity
                // state has been saved, instead of throwing.
                dismissAllowingStateLoss()
            }
        })

        ll_wx_circle.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                buttonOnClickListener?.onCircleClick()
                dismissAllowingStateLoss()
            }
        })

        ll_link.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                buttonOnClickListener?.onLinkClick()
                dismissAllowingStateLoss()
            }
        })
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        // Anchored to the bottom at full width, with height wrapping the three rows.
        windowParams.gravity = Gravity.BOTTOM
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        windowParams.windowAnimations = R.style.replayShareDialogAnim
    }

    fun setButtonOnClickListener(listener: ButtonOnClickListener) {
        this.buttonOnClickListener = listener
    }

    interface ButtonOnClickListener {
        /**
         * 微信好友点击
         */
        fun onFriendClick()

        /**
         * 微信朋友圈点击
         */
        fun onCircleClick()

        /**
         * 复制链接点击
         */
        fun onLinkClick()
    }

}
