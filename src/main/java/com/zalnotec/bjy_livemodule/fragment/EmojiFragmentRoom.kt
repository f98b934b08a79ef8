/*
 * Shows the live-room emoji panel as a grid. init takes the ChatViewModel scoped to the activity
 * and sizes the grid columns from the screen width. The grid is filled only after
 * routerViewModel.actionNavigateToMain emits true; initSuccess then loads the expressions into the
 * list the adapter wraps. Taps on an emoji, the send button and the delete button are passed to
 * the callback given by setCallBack, and do nothing if none is set. The observer, registered with
 * observeForever, is removed in onDestroyView.
 */
package com.zalnotec.bjy_livemodule.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.adapter.EmojiAdapter
import com.zalnotec.bjy_livemodule.base.BaseViewModelFactory
import com.zalnotec.bjy_livemodule.base.LiveRoomBaseFragment
import com.zalnotec.bjy_livemodule.entity.EmojiInfo
import com.zalnotec.bjy_livemodule.listener.EmojiSelectCallBack
import com.zalnotec.bjy_livemodule.viewmodel.ChatViewModel
import com.ixrovia.common.interf.NoDoubleClickListener

class EmojiFragmentRoom : LiveRoomBaseFragment() {

    private lateinit var chatViewModel: ChatViewModel
    private var emojiCallBack: EmojiSelectCallBack? = null
    private val mEmojiList = mutableListOf<EmojiInfo>()
    /**
     * The adapter wraps mEmojiList itself, so initSuccess refills that same list rather than
     * replacing it.
     */
    private val emojiAdapter: EmojiAdapter by lazy { EmojiAdapter(mEmojiList) }

    //每行展示的表情个数
    private var spanCount = 7

    //内部边距
    private var gridPadding = SizeUtils.dp2px(30f)

    override fun getLayoutId(): Int = R.layout.fragment_room_emoji

    /**
     * Lazy, so the exact instance added in observeActions is the one removed in onDestroyView; a
     * false value is ignored.
     */
    private val navigateToMainObserver: Observer<Boolean> by lazy {
        Observer {
            if (it) initSuccess()
        }
    }

    companion object {

        fun newInstance() = EmojiFragmentRoom()
    }

    override fun observeActions() {
        // observeForever ignores the fragment lifecycle, so this stays active until the matching
        // removeObserver in onDestroyView.
        routerViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
    }

    override fun init(view: View) {

        // ViewModelProvider returns the activity's existing ChatViewModel if there is one; the
        // factory builds one from routerViewModel only when none exists.
        activity?.let {
            chatViewModel =
                    ViewModelProvider(it, BaseViewModelFactory { ChatViewModel(routerViewModel) })
                            .get(ChatViewModel::class.java)
        }
        // spanCount must be set before initSuccess builds the GridLayoutManager.
        adjustItemCount()

        initListener()
    }


    private fun initListener() {
        // position indexes mEmojiList, the same list the adapter displays.
        emojiAdapter.setOnItemClickListener { adapter, view, position ->
            emojiCallBack?.onEmojiSelected(mEmojiList[position])
        }
        requireView().findViewById<TextView>(R.id.tv_send).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                emojiCallBack?.onSendMessage()
            }
        })
        requireView().findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            emojiCallBack?.deleteEmoji()
        }
    }


    private fun initSuccess() {

        mEmojiList.clear()
        // Clearing first means a repeated true emission replaces the emojis instead of appending
        // duplicates.
        mEmojiList.addAll(chatViewModel.getExpressions_2())
        requireView().findViewById<RecyclerView>(R.id.rv_emoji).layoutManager = GridLayoutManager(context, spanCount)
        requireView().findViewById<RecyclerView>(R.id.rv_emoji).adapter = emojiAdapter
    }

    /**
     * 与activity通信接口设置
     */
    fun setCallBack(callBack: EmojiSelectCallBack) {
        this.emojiCallBack = callBack
    }


    private fun adjustItemCount() {
        // Replaces the default of 7. With integer division, a 1080 px screen at density 3 gives
        // (1080 − 180) / 111 = 8 columns.
        spanCount = (ScreenUtils.getScreenWidth() - gridPadding * 2) / SizeUtils.dp2px(37f)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        routerViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
    }
}
