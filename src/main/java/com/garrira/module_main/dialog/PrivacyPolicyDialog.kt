/*
 * Shows a consent dialog built from a layout through DialogManager. Its message holds two tappable
 * ranges, and each opens WebViewActivity with one of two page addresses under the "Url" key.
 * Cancel and Confirm hide the dialog, then notify an optional listener. Construction fills the
 * message and wires the buttons, so a caller only sets the listener and calls show.
 */
package com.garrira.module_main.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import com.garrira.module_main.R
import com.garrira.module_main.ui.webview.WebViewActivity
import com.ixrovia.common.dialog.DialogManager
import com.ixrovia.common.dialog.DialogView
import com.ixrovia.common.utils.JumpUtils

class PrivacyPolicyDialog(private val mContext: Context?,title:String) {

    /**
     * initView may return null; then every view field below is null, each ?. call does nothing,
     * and setCancelable throws.
     */
    private val dialogView: DialogView? = DialogManager.getInstance().initView(mContext, R.layout.dialog_privacy_policy)

    private var mTvContent: TextView? = dialogView?.findViewById(R.id.tv_content)
    private var mTvMessage: TextView? = dialogView?.findViewById(R.id.tv_message)
    private var mTvCancel: TextView? = dialogView?.findViewById(R.id.tv_cancel)
    private var mTvConfirm: TextView? = dialogView?.findViewById(R.id.tv_confirm)

    private var buttonOnClickListener: ButtonOnClickListener? = null

    private val userPrivacyUrl = "https://www.study-app.example/knew/pc/activity/article?id=528"
    private val userConditionsUrl = "https://www.study-app.example/knew/pc/activity/article?id=530"

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the views above
     * exist here; moving this block above them would leave them null.
     */
    init {
        initData(title)
        initListener()
    }

    private fun initData(content: String) {
        val style =
            SpannableStringBuilder("感谢您使用${"随身学"}！我们非常重视您的个人信息和隐私安全。为了更好地保障您的个人权益，请您在使用${"随身学"}前仔细阅读《用户服务条款》和《隐私政策》，并在您充分理解并同意全部内容后开始使用我们的产品和服务。我们将严格按照法律法规以及协议政策约定收集、使用和保护您的个人信息，感谢您的信任！")
        // The first span opens the conditions page and the second the privacy page; both pass the
        // same bundle layout, differing only in the address.
        val click1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                //跳转到用户协议页面
                val bundle=Bundle()
                bundle.putString("Url",userConditionsUrl)
                JumpUtils.goNext(
                    mContext,
                    WebViewActivity::class.java, "bundle", bundle, false
                )

            }

            override fun updateDrawState(ds: TextPaint) {
                // The super call applies the default link style before the colour is overridden.
                super.updateDrawState(ds)
                // 设置链接颜色
                ds.color = Color.parseColor("#3D7FFF") //blue
            }
        }
        val click3: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                //跳转到隐私政策页面
                val bundle=Bundle()
                bundle.putString("Url",userPrivacyUrl)
                JumpUtils.goNext(
                    mContext,
                    WebViewActivity::class.java, "bundle", bundle, false
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // 设置链接颜色
                ds.color = Color.parseColor("#3D7FFF") //blue
            }
        }
        // Offsets are hard-coded char indices into the sentence above, end exclusive; editing text
        // before or inside them shifts which characters are linked, and an index past the text
        // length makes setSpan throw IndexOutOfBoundsException.
        style.setSpan(
            click1, 54, 62,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        style.setSpan(
            click3, 63, 69,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        mTvMessage?.text = style

        // 必须要加，否则点击无响应
        mTvMessage?.movementMethod = LinkMovementMethod.getInstance()

    }

    private fun initListener() {
        // The dialog is hidden before the callback runs, so a listener never sees it showing; with
        // no listener set, a tap only hides it.
        mTvCancel?.setOnClickListener {
            hide()
            buttonOnClickListener?.onCancel()
        }

        mTvConfirm?.setOnClickListener {
            hide()
            buttonOnClickListener?.onConfirm()
        }
    }

    fun show() {
        DialogManager.getInstance().show(dialogView)
    }

    fun hide() {
        DialogManager.getInstance().hide(dialogView)
    }

   fun setCancelable(flag: Boolean) {
        // The !! throws NullPointerException when initView returned null.
        dialogView!!.setCancelable(flag)
    }

    interface ButtonOnClickListener {
        fun onCancel()

        fun onConfirm()
    }

    /**
     * Passing null removes the callbacks; the buttons still hide the dialog.
     */
    fun setButtonOnClickListener(buttonOnClickListener: ButtonOnClickListener?) {
        this.buttonOnClickListener = buttonOnClickListener
    }

}
