/*
 * A chat input dialog pinned to the bottom of the screen. It switches between the soft keyboard
 * and an emoji panel held in layout_bottom, and passes the typed text to ChatViewModel for
 * sending. init gets the activity-scoped ChatViewModel, puts EmojiFragmentRoom into layout_bottom,
 * wires the listeners, and then opens with the emoji panel showing. The panel takes the height of
 * the keyboard, measured as the root view height minus the bottom of the visible display frame,
 * less the navigation bar when one is found. Sending from the keyboard's send action or from the
 * emoji panel clears the field and dismisses the dialog, while the comment button is forwarded to
 * the OnButtonClickListener given through setCallBack.
 */
package com.zalnotec.bjy_livemodule.fragment.dialog

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.LogUtils
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.base.BaseDialogFragment
import com.zalnotec.bjy_livemodule.base.BaseViewModelFactory
import com.zalnotec.bjy_livemodule.entity.EmojiInfo
import com.zalnotec.bjy_livemodule.fragment.EmojiFragmentRoom
import com.zalnotec.bjy_livemodule.listener.EmojiSelectCallBack
import com.zalnotec.bjy_livemodule.viewmodel.ChatViewModel
import com.ixrovia.common.interf.NoDoubleClickListener
import com.zalnotec.bjy_livemodule.widget.TextEditTextView
import androidx.appcompat.widget.AppCompatImageView
import android.widget.FrameLayout

class MessageSendFragment : BaseDialogFragment() {
    /**
     * These view getters call requireView() and findViewById on every access, so they work only
     * while the fragment's view exists.
     */
    private val edit_message: TextEditTextView get() = requireView().findViewById(R.id.edit_message)
    private val iv_emoji: AppCompatImageView get() = requireView().findViewById(R.id.iv_emoji)
    private val iv_comment: AppCompatImageView get() = requireView().findViewById(R.id.iv_comment)
    private val layout_bottom: FrameLayout get() = requireView().findViewById(R.id.layout_bottom)
    private var onButtonClickListener: OnButtonClickListener? = null
    fun newInstance():MessageSendFragment {
        return MessageSendFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_message_send
    }

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        activity?.let {
            // ViewModelProvider scoped to the activity returns the instance already in that
            // activity's store, so the factory lambda builds a new ChatViewModel only the first
            // time.
            chatViewModel = ViewModelProvider(it,  BaseViewModelFactory{ ChatViewModel(routerViewModel) }).get(ChatViewModel::class.java)
        }

        replaceFragment(R.id.layout_bottom,emojiFragmentRoom)
        initListener()
        // Showing the panel last means the dialog opens with emojis displayed instead of the
        // keyboard.
        showBottomLayout()
    }

    private lateinit var chatViewModel: ChatViewModel
    private val emojiFragmentRoom: EmojiFragmentRoom by lazy { EmojiFragmentRoom.newInstance() }
    private val mInputManager //软键盘管理类
            : InputMethodManager by lazy { activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        windowParams.gravity = Gravity.BOTTOM or Gravity.END
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        windowParams.windowAnimations = R.style.LiveBaseSendMsgDialogAnim
    }

    private fun initListener() {
        //弹起键盘
        edit_message.setOnTouchListener { _, event ->
            if (event.action === MotionEvent.ACTION_UP) {
                hideBottomLayout(true)
            }
            false
        }

        iv_emoji.setOnClickListener{
            // With focus cleared, the field no longer holds focus while the panel is showing;
            // showSoftInput requests focus again when switching back.
            edit_message.clearFocus()
            if (layout_bottom.visibility == View.VISIBLE) {
                hideBottomLayout(true)
            } else {
                showBottomLayout()
            }
        }

        // Only IME_ACTION_SEND is consumed; other actions return false so the default editor
        // handling still runs.
        edit_message.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                LogUtils.eTag("sb","发送")
                chatViewModel.sendTextMessage(v.text.toString())
                v.setText("")
                dismiss()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }


        emojiFragmentRoom.setCallBack(object: EmojiSelectCallBack {
            override fun onEmojiSelected(emoji: EmojiInfo) {
                // The emoji is inserted as its boxName text at the end, and the cursor is moved to
                // the new end so typing continues after it.
                edit_message.setText(edit_message.text?.append(emoji.boxName))
                val length = edit_message.text?.length
                if (length != null) {
                    edit_message.setSelection(length)
                }
            }

            override fun onSendMessage() {
                chatViewModel.sendTextMessage(edit_message.text.toString())
                edit_message.setText("")
                dismiss()
            }

            override fun deleteEmoji() {
                // The view model decides how much trailing text one delete press removes, and the
                // field is replaced with its result.
                val delText = chatViewModel.deleteEmojiStr(edit_message.text.toString())
                edit_message.setText(delText)
            }
        })
        iv_comment.setOnClickListener(object: NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                onButtonClickListener?.onRatingClick()
            }
        })
    }

    fun setCallBack( onButtonClickListener: OnButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener
    }

    private val NAVIGATION = "navigationBarBackground"
    /**
     * 是否显示软键盘
     *
     * @return true 显示键盘。false键盘已经被隐藏
     */
    private fun isSoftInputShown(): Boolean {
        return getSupportSoftInputHeight() != 0
    }
    /**
     *显示
     *  软键盘
     */
    private fun showSoftInput() {
        edit_message.requestFocus()
        // The show request is posted to the view's message queue so it runs after the focus change
        // has been processed.
        edit_message.post {
            mInputManager.showSoftInput(
                edit_message,
                0
            )
        }
    }

    /**
     * 隐藏软键盘
     */
    private fun hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(edit_message.windowToken, 0)
    }

    fun showBottomLayout() {
        // Measured before hideSoftInput so an open keyboard is captured. Example: root height
        // 2340, visible bottom 1500 and nav bar 130 give 2340 - 1500 - 130 = 710 px; with the
        // keyboard closed the result is 0, so 614 is used.
        var softInputHeight = getSupportSoftInputHeight()
        if (softInputHeight == 0) {
            softInputHeight = 614
        }
        hideSoftInput()

        softInputHeight?.let {
            layout_bottom.layoutParams.height = it
        }
        layout_bottom.visibility = View.VISIBLE
        iv_emoji.setImageResource(R.mipmap.icon_chat_keybord)

    }

    /**
     * Does nothing unless the panel is visible. INVISIBLE keeps the panel's layout space, and with
     * showSoftInput false the icon and keyboard are left as they are.
     */
    fun hideBottomLayout(showSoftInput:Boolean){
        if (layout_bottom.visibility == View.VISIBLE) {
            layout_bottom.visibility = View.INVISIBLE
            if(showSoftInput){
                iv_emoji.setImageResource(R.mipmap.icon_live_emoji_pro)
                showSoftInput()
            }
        }
    }

    /**
     * 获取软件盘的高度
     *
     * @return
     */
    private fun getSupportSoftInputHeight(): Int? {
        val r = Rect()
        val activity = activity
        activity?.window?.decorView?.getWindowVisibleDisplayFrame(r)
        // 获取Activity的根视图
        val height: Int? = activity?.window?.decorView?.rootView?.height
        var softInputHeight: Int? = 0
        // getWindowVisibleDisplayFrame会将虚拟按键的高度计算进去
        softInputHeight = height?.minus(r.bottom)

        // getWindowVisibleDisplayFrame excludes the navigation bar, so its height would be counted
        // as keyboard unless subtracted here.
        return if (isNavigationBarExist(activity)) {
            softInputHeight?.minus(getNavigationHeight(activity))
        } else {
            softInputHeight
        }


    }
    /**
     * 判断虚拟导航栏是否显示
     *
     * @param activity
     * @return
     */
    private fun isNavigationBarExist(activity: FragmentActivity?): Boolean {
        val vp =
            activity?.window?.decorView as ViewGroup
        // Children without an id are skipped, since getResourceEntryName needs a valid resource
        // id; a match on the NAVIGATION entry name means a navigation bar view is present.
        for (i in 0 until vp.childCount) {
            vp.getChildAt(i).context.packageName
            if (vp.getChildAt(i).id != View.NO_ID && NAVIGATION == activity.resources
                    ?.getResourceEntryName(vp.getChildAt(i).id)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * 虚拟导航栏高度
     *
     * @param context
     * @return
     */
    private fun getNavigationHeight(context: Context?): Int {
        if (context == null) {
            return 0
        }
        val resources: Resources = context.resources
        // Looks up the platform's navigation_bar_height dimen; when it is not found (id 0), or the
        // context is null, the height is 0.
        val resourceId: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        //获取NavigationBar的高度
        var height = 0
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId)
        }
        return height
    }

    /**
     * Implemented by the host to react to the comment button; clicks pass through
     * NoDoubleClickListener first.
     */
    interface OnButtonClickListener {
        /**
         * 评论点击
         */
        fun onRatingClick()

    }
}
