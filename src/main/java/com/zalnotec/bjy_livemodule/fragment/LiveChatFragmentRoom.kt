/*
 * Shows the live room's chat once the router signals the room is ready. When actionNavigateToMain
 * emits true, the list gets its layout manager and adapter. From then on, each ChatViewModel data
 * signal rebuilds mList from messageList, fits images to half the screen width, and scrolls to the
 * newest item. The navigation observer uses observeForever, so onDestroyView removes it by hand.
 */
package com.zalnotec.bjy_livemodule.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.adapter.ChatAdapter
import com.zalnotec.bjy_livemodule.base.BaseViewModelFactory
import com.zalnotec.bjy_livemodule.base.LiveRoomBaseFragment
import com.zalnotec.bjy_livemodule.entity.ChatInfo
import com.zalnotec.bjy_livemodule.viewmodel.ChatViewModel
import androidx.recyclerview.widget.RecyclerView

class LiveChatFragmentRoom : LiveRoomBaseFragment() {
    /**
     * Looked up through requireView on every access, so it is only usable while the fragment has a
     * view.
     */
    private val rv_chat: RecyclerView get() = requireView().findViewById(R.id.rv_chat)

    /**
     * The adapter is built on this same list instance, so clearing and refilling it in place is
     * what the adapter shows.
     */
    private val mList = mutableListOf<ChatInfo>()

    /**
     * Set in init only when an activity is attached; initSuccess reads it, and reading it before
     * assignment throws.
     */
    private lateinit var chatViewModel: ChatViewModel

    private val chatAdapter: ChatAdapter by lazy {
        ChatAdapter(mList)
    }

    private val navigateToMainObserver: Observer<Boolean> by lazy {
        Observer { if (it) initSuccess() }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_chat
    }

    override fun observeActions() {
        routerViewModel.actionNavigateToMain.observeForever(
            navigateToMainObserver
        )
    }


    override fun init(view: View) {
        super.init(view)
        activity?.let {
            chatViewModel = ViewModelProvider(it, BaseViewModelFactory {
                ChatViewModel(routerViewModel)
            }).get(ChatViewModel::class.java)
        }
        initListener()
    }

    /**
     * 处理RecyclerView和EditText的冲突滑动
     */
    private fun initListener(){
        // Any touch on the list sets hindSoftInput to true; returning false leaves the event
        // unconsumed, so scrolling still works.
        rv_chat.setOnTouchListener { v, event ->
            settingViewModel.hindSoftInput.value=true
            false
        }
    }

    private fun initSuccess() {
        rv_chat.layoutManager = LinearLayoutManager(context)
        rv_chat.adapter = chatAdapter
        // Each signal rebuilds the whole list from messageList rather than appending, so every
        // change in the source is reflected.
        chatViewModel.notifyDataSetChange.observe(this, Observer {
            mList.clear()
            chatViewModel.messageList.forEach {
                val user = it.from
                // Example with a 1080 px screen and density 3: width is 540. A 1800x1200 image
                // becomes 1800x1200 px after dividing by 3 and converting dp to px. Since 1800 >
                // 540, the height is 540 / 1800 * 1200 = 360, stored as 540x360.
                val width = ScreenUtils.getScreenWidth() / 2
                var imageWidth = SizeUtils.dp2px(it.imageWidth / 3f)
                var imageHeight = SizeUtils.dp2px(it.imageHeight / 3f)
                if (imageWidth == 0) {
                    //假如是 0 长宽只要不是0就可以
                    imageWidth = SizeUtils.dp2px(34f)
                }
                if (imageHeight == 0) {
                    imageHeight = SizeUtils.dp2px(34f)
                }
                //假如 imageWidth > width,按比例得到一个imageHeight
                if (imageWidth > width) {
                    val target = width / imageWidth.toFloat() * imageHeight
                    mList.add(
                        ChatInfo(
                            it.content,
                            user.name,
                            user.avatar,
                            TimeUtils.date2String(it.time, "HH:mm"),
                            it.messageType.ordinal,
                            it.url,
                            width,
                            target.toInt()
                        )
                    )
                } else {
                    //处理小于 ImageWidth
                    mList.add(
                        ChatInfo(
                            it.content,
                            user.name,
                            user.avatar,
                            TimeUtils.date2String(it.time, "HH:mm"),
                            it.messageType.ordinal,
                            it.url,
                            imageWidth,
                            imageHeight
                        )
                    )
                }
            }
            chatAdapter.notifyDataSetChanged()
            //滑动到最底部
            rv_chat.scrollToPosition(mList.size - 1)
        })
        // Passes the view model's current expressions to the adapter; the emitted value itself is
        // ignored.
        chatViewModel.notifyEmoji.observe(this, Observer {
            chatAdapter.changeExpressions(chatViewModel.expressions)
        })
    }

    private fun removeObservers() {
        // observeForever is not lifecycle-bound, so without this the observer outlives the view
        // and initSuccess could run with no view.
        routerViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeObservers()
    }

}
