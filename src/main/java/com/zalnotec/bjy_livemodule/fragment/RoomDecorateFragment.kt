/*
 * Builds a tabbed page area for a live room in one of three modes read from the fragment
 * arguments: 0 for live, 1 for playback and 2 for recorded review. init fills the tab titles, the
 * tab icons and the adapter pages for the mode, attaches a TabLayoutMediator that puts a
 * CustomTabUILayout in each tab, and then wires the listeners. The listeners restyle tabs when
 * selection changes, run the action button's per-mode behaviour (a share dialog or an EventBus
 * event), and push the discussion count into the third tab. initUi must run before initViewPager,
 * because the lateinit tab arrays and the adapter pages are read there. The mediator is detached
 * in onDestroy.
 */
package com.zalnotec.bjy_livemodule.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalnotec.bjy_livemodule.LiveBridge
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.adapter.MyFragmentAdapter
import com.zalnotec.bjy_livemodule.base.LiveRoomBaseFragment
import com.zalnotec.bjy_livemodule.fragment.dialog.ShareFragment
import com.zalnotec.bjy_livemodule.widget.CustomTabUILayout
import com.ixrovia.common.UrlConfig
import com.ixrovia.common.entity.EventIntent2Message
import com.ixrovia.common.entity.EventIntentMessage
import com.ixrovia.common.interf.NoDoubleClickListener
import com.ixrovia.common.utils.Utils
import org.greenrobot.eventbus.EventBus

/**
 * Each of these extension properties runs findViewById through requireView on every access, so
 * they only work while the fragment's view exists.
 */
private val RoomDecorateFragment.iv_action: android.widget.ImageView get() = requireView().findViewById(R.id.iv_action)
private val RoomDecorateFragment.tv_action: android.widget.TextView get() = requireView().findViewById(R.id.tv_action)
private val RoomDecorateFragment.ll_action: android.view.View get() = requireView().findViewById(R.id.ll_action)
private val RoomDecorateFragment.viewpager: androidx.viewpager2.widget.ViewPager2 get() = requireView().findViewById(R.id.viewpager)
private val RoomDecorateFragment.tab_layout: TabLayout get() = requireView().findViewById(R.id.tab_layout)

class RoomDecorateFragment : LiveRoomBaseFragment() {

    //布局相关
    private lateinit var mTabs: Array<String>          //tab title
    // Indexed in parallel with mTabs, so tab position i uses title i and icon i.
    private lateinit var mTabsIcon: Array<Int>          //tab icon
    // Assigned in initViewPager and detached in onDestroy.
    private lateinit var mediator: TabLayoutMediator //viewpager 和 tab的中介者

    //逻辑相关
    private val myFragmentAdapter by lazy { MyFragmentAdapter(this) }   //viewpager 适配器

    //数据相关
    private var enterType: Int = 0

    // Lazy, so one dialog instance is reused and its button listener is set once in initListener.
    private val shareFragment: ShareFragment by lazy { ShareFragment() }         //分享fragment

    companion object {
        /**
         * Bundle key for the mode; newInstance writes it and init reads it.
         */
        private const val CODE_ENTER_TYPE = "enterType"            //进入模式

        /**
         * Stores the mode in the arguments rather than in a field, so the fragment recreated by
         * the system still gets it.
         */
        fun newInstance(enterType: Int): RoomDecorateFragment {
            val args = Bundle()
            args.putInt(CODE_ENTER_TYPE, enterType)
            val fragment = RoomDecorateFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_room_decorate

    override fun init(view: View) {
        // Missing arguments fall back to 0, the live mode.
        enterType = arguments?.getInt(CODE_ENTER_TYPE) ?: 0
        initUi()
        initViewPager()
        initListener()
    }

    private fun initUi() {
        // Each branch adds pages in the same order as its titles, so page i matches tab i.
        when (enterType) {
            0 -> { //直播
                iv_action.setImageResource(R.mipmap.icon_share)
                tv_action.text = "分享"

                mTabs = arrayOf("聊天", "讲义")
                mTabsIcon = arrayOf(R.drawable.live_tab_chat_select,
                    R.drawable.live_tab_handout_select)

                myFragmentAdapter.addFragment(LiveChatFragmentRoom())
                myFragmentAdapter.addFragment(HandoutFragmentRoom())
            }
            1 -> { //回放
                iv_action
                    .setImageResource(R.mipmap.icon_replay_download)
                tv_action.text = "下载"

                mTabs = arrayOf("聊天", "讲义")
                mTabsIcon = arrayOf(R.drawable.live_tab_chat_select,
                    R.drawable.live_tab_handout_select)

                myFragmentAdapter.addFragment(ReplayChatFragmentRoom())
                myFragmentAdapter.addFragment(HandoutFragmentRoom())
            }
            2 -> { //回看
                iv_action
                    .setImageResource(R.mipmap.icon_replay_download)
                tv_action.text = "缓存"
                // In this mode the action row is hidden, so its cache label is not shown.
                ll_action.visibility = View.GONE

                //tab title
                mTabs = arrayOf("目录", "课件", "问答")
                // No icon resource is given for these three tabs.
                mTabsIcon = arrayOf(0, 0, 0)

                //添加fragment
                myFragmentAdapter.addFragment(RecordDirectoryFragment())
                myFragmentAdapter.addFragment(RecordCoursewareFragment())
                myFragmentAdapter.addFragment(RecordQaFragment())
            }
            else -> ToastUtils.showShort("参数传递错误")
        }
    }

    private fun initViewPager() {
        //回看禁止滑动
        if (enterType == 2) {
            // In review mode pages change only through tab taps, not swipes.
            viewpager.isUserInputEnabled = false
        }

        //设置viewpager
        viewpager.offscreenPageLimit = mTabs.size
        viewpager.adapter = myFragmentAdapter

        // Runs once per adapter position to build that tab's custom view. Position 0 is styled as
        // selected here because the selection listener is only added later, in initListener, and
        // is not called for the starting tab.
        mediator = TabLayoutMediator(tab_layout, viewpager, true) { tab, position ->
            val customTabUILayout = CustomTabUILayout(context)
            customTabUILayout.setName(mTabs[position])
            customTabUILayout.setIcon(mTabsIcon[position])
            customTabUILayout.setCount(0)
            if (position == 0) {
                customTabUILayout.mTvName.paint.isFakeBoldText = true
                context?.let {
                    customTabUILayout.setNameColor(
                        if (Utils.isDarkMode(context)) {
                            ContextCompat.getColor(it, R.color.color_D1D1D1)
                        } else {
                            ContextCompat.getColor(it, R.color.color_1b1b1b)
                        }
                    )
                }
            }
            tab.customView = customTabUILayout
        }
        // Creates the tabs from the adapter's item count and keeps tabs and pages in sync.
        mediator.attach()
    }

    private fun initListener() {
        // Selection and unselection go through changeSelect, while reselecting an already selected
        // tab changes nothing.
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                changeSelect(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                changeSelect(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        //发起事件
        ll_action.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Live mode opens the share dialog, while the other two modes post an event
                // carrying a course id for another component to handle.
                when (enterType) {
                    0 -> { //直播：分享
                        showDialogFragment(shareFragment)
                    }
                    1 -> { //回放：下载
                        // Posts 0 as the course id when the live info has not been loaded yet.
                        val event = EventIntentMessage(
                            settingViewModel.liveInfo.value?.courseId ?: 0)
                        EventBus.getDefault().post(event)
                    }
                    2 -> { //回看：缓存
                        val courseInfo = recordViewModel.courseLessonInfo.value?.courseInfo
                        // Falls back to 0 when the lesson or its course info is absent.
                        val event = EventIntent2Message(courseInfo?.id ?: 0)
                        EventBus.getDefault().post(event)
                    }
                }
            }
        })

        //监听分享按钮事件
        shareFragment.setButtonOnClickListener(object : ShareFragment.ButtonOnClickListener {
            // Sends the live title, a fixed message and a link made of the base URL, the
            // liveTransition path and the mediaId.
            override fun onFriendClick() {
                LiveBridge.bridge.shareWeChatFriend(
                    context,
                    settingViewModel.liveInfo.value?.title,
                    "我正在知学园学习，你也快来吧",
                    UrlConfig.getBaseUrl() + "i/liveTransition/" + settingViewModel.liveInfo.value?.mediaId
                )
            }

            override fun onCircleClick() {
                LiveBridge.bridge.shareWeChatCircle(
                    context,
                    settingViewModel.liveInfo.value?.title,
                    "我正在知学园学习，你也快来吧",
                    UrlConfig.getBaseUrl() + "i/liveTransition/" + settingViewModel.liveInfo.value?.mediaId
                )
            }

            override fun onLinkClick() {
                // Copies the same link that the two share actions send.
                ClipboardUtils.copyText(UrlConfig.getBaseUrl() + "i/liveTransition/" + settingViewModel.liveInfo.value?.mediaId)
                ToastUtils.showShort("链接复制成功")
            }
        })

        //监听回看话题数量
        recordViewModel.discussNum.observe(this, {
            // Only review mode builds three tabs, so the count reaches the third tab, index 2, and
            // modes 0 and 1 ignore it.
            if (tab_layout.tabCount >= 3) {
                val tab = tab_layout.getTabAt(2)
                val customTabUILayout = tab?.customView as CustomTabUILayout
                // Reads the LiveData's current value again instead of using the lambda argument; a
                // null value leaves the old count in place.
                recordViewModel.discussNum.value?.let { customTabUILayout.setCount(it) }
            }
        })
    }

    /**
     * 改变tab的状态
     */
    private fun changeSelect(tab: TabLayout.Tab?, isSelect: Boolean) {
        // Selected tabs get a bold name and colour D1D1D1 in dark mode or 1b1b1b in light mode,
        // and unselected tabs get 5A5A5A or B7B7B7.
        val customTabUILayout = tab?.customView as CustomTabUILayout
        customTabUILayout.getIcon().isSelected = isSelect //改变图标
        customTabUILayout.mTvName.paint.isFakeBoldText = isSelect //改变加粗
        // When the fragment has no context, only the icon state and the bold flag change and the
        // colour stays as it was.
        context?.let {
            if (isSelect) {
                customTabUILayout.setNameColor(
                    if (Utils.isDarkMode(context)) {
                        ContextCompat.getColor(it, R.color.color_D1D1D1)
                    } else {
                        ContextCompat.getColor(it, R.color.color_1b1b1b)
                    }
                ) //选中效果
            } else {
                customTabUILayout.setNameColor(
                    if (Utils.isDarkMode(context)) {
                        ContextCompat.getColor(it, R.color.color_5A5A5A)
                    } else {
                        ContextCompat.getColor(it, R.color.color_B7B7B7)
                    }
                ) //未选中效果
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinds the TabLayout from the ViewPager2, undoing the attach in initViewPager.
        mediator.detach()   //解绑viewpager 和 tab的中介者
    }
}
