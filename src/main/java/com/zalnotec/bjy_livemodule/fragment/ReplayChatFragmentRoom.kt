/*
 * Shows replay chat messages in a list once the replay view model reports success through
 * actionNavigateToMain. observeActions watches that flag with observeForever and onDestroyView
 * drops the watch again; a true value runs initSuccess. initSuccess attaches the adapter and
 * subscribes to two more view model signals. On each notifyDataSetChange every message is rebuilt
 * into a ChatInfo row with a bounded image size, the adapter is refreshed and the list scrolls to
 * the last row, while notifyEmoji hands the current expressions to the adapter.
 */
package com.zalnotec.bjy_livemodule.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.adapter.ChatAdapter
import com.zalnotec.bjy_livemodule.base.LiveRoomBaseFragment
import com.zalnotec.bjy_livemodule.entity.ChatInfo
import androidx.recyclerview.widget.RecyclerView

class ReplayChatFragmentRoom : LiveRoomBaseFragment() {
    /**
     * Looked up through requireView on every access, so it may only be read while the fragment has
     * a view.
     */
    private val rv_chat: RecyclerView get() = requireView().findViewById(R.id.rv_chat)

    private val mList = mutableListOf<ChatInfo>()
    /**
     * The adapter wraps mList itself, so rows change by editing mList and then notifying the
     * adapter.
     */
    private val chatAdapter by lazy { ChatAdapter(mList) }

    companion object {
        fun newInstance(): ReplayChatFragmentRoom {
            return ReplayChatFragmentRoom()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_chat
    }

    override fun observeActions() {
        replayViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
    }

    /**
     * Kept in a field so removeObservers passes the very instance observeActions registered; a
     * fresh lambda would not match and would stay attached.
     */
    private val navigateToMainObserver: Observer<Boolean> by lazy {
        Observer<Boolean> { isLogin ->
            if (isLogin) {
                initSuccess()
            }
        }
    }

    override fun init(view: View) {
        super.init(view)
        initListener()
    }

    private fun initSuccess() {
        rv_chat.layoutManager = LinearLayoutManager(context)
        rv_chat.adapter = chatAdapter

        val mReplayViewModel = replayViewModel
        mReplayViewModel.notifyDataSetChange.observe(this) {
            // The rows are rebuilt from scratch on every signal, so earlier rows never linger or
            // appear twice.
            mList.clear()

            for (msg in replayViewModel.getMessageList()) {
                val fromInfo = msg.from
                //限制图方消息最大宽高
                val maxWidth = ScreenUtils.getScreenWidth() / 2
                //消息图片原宽高单位为px，需要转成真正的px
                var imgWidth = SizeUtils.dp2px(msg.imageWidth.toFloat() / 3)
                var imgHeight = SizeUtils.dp2px(msg.imageHeight.toFloat() / 3)
                // A zero width or height falls back to 34dp on that side alone.
                if (imgWidth == 0) {
                    imgWidth = SizeUtils.dp2px(34f)
                }
                if (imgHeight == 0) {
                    imgHeight = SizeUtils.dp2px(34f)
                }
                // Wider images are scaled down to half the screen width, keeping their aspect
                // ratio: with a 1080px screen the limit is 540, so 900x600 becomes 540x360.
                // Narrower images keep their size, however tall.
                if (imgWidth > maxWidth) {
                    mList.add(ChatInfo(msg.content, fromInfo.getName(), fromInfo.getAvatar(), TimeUtils.date2String(msg.getTime(), "HH:mm"), msg.getMessageType().ordinal, msg.getUrl(), maxWidth, (maxWidth.toFloat() / imgWidth * imgHeight).toInt()))
                } else {
                    mList.add(ChatInfo(msg.content, fromInfo.getName(), fromInfo.getAvatar(), TimeUtils.date2String(msg.getTime(), "HH:mm"), msg.getMessageType().ordinal, msg.getUrl(), imgWidth, imgHeight))
                }
            }
            chatAdapter.notifyDataSetChanged()
            rv_chat.scrollToPosition(mList.size - 1)
        }

        mReplayViewModel.notifyEmoji.observe(this) { chatAdapter.changeExpressions(mReplayViewModel.expressions) }
    }

    private fun removeObservers() {
        replayViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // observeForever is not bound to a lifecycle, so without this removal the observer would
        // outlive the view and could run initSuccess with no view to find rv_chat in.
        removeObservers()
    }

    private fun initListener() {

    }

}
