/*
 * Hosts a live classroom screen. It builds the view models, enters the room through LiveSDK with a
 * launch listener, and once launch succeeds sets actionNavigateToMain to true, so navigateToMain
 * and observeSuccess wire up the player, chat, orientation and class-state observers. A separate
 * socket from WebSocketHelper feeds rating and goods-popup messages into RouterViewModel LiveData.
 * The PPT container and the draggable card each hold one surface as child 0, and switchPPTAndVideo
 * swaps them. Re-entry runs release (quit room, drop the forever observer, clear the view model
 * store) and then enterRoom, which rebuilds everything.
 */
package com.zalnotec.bjy_livemodule.activity

import android.app.Activity
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.livecore.LiveSDK
import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.context.LPError
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.listener.LPLaunchListener
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.base.BaseViewModelFactory
import com.zalnotec.bjy_livemodule.base.LiveRoomBaseActivity
import com.zalnotec.bjy_livemodule.entity.BarrageInfo
import com.zalnotec.bjy_livemodule.entity.EmojiInfo
import com.zalnotec.bjy_livemodule.event.BundlePool
import com.zalnotec.bjy_livemodule.fragment.EmojiFragmentRoom
import com.zalnotec.bjy_livemodule.fragment.LiveMainVideoFragment
import com.zalnotec.bjy_livemodule.fragment.RoomDecorateFragment
import com.zalnotec.bjy_livemodule.fragment.RoomPartFragment
import com.zalnotec.bjy_livemodule.fragment.RoomActionFragment
import com.zalnotec.bjy_livemodule.fragment.dialog.LiveRatingFragment
import com.zalnotec.bjy_livemodule.fragment.dialog.MessageSendFragment
import com.zalnotec.bjy_livemodule.listener.EmojiSelectCallBack
import com.ixrovia.common.interf.OrientationHelper
import com.zalnotec.bjy_livemodule.viewmodel.ChatViewModel
import com.zalnotec.bjy_livemodule.viewmodel.LiveRoomViewModel
import com.zalnotec.bjy_livemodule.viewmodel.RouterViewModel
import com.zalnotec.bjy_livemodule.viewmodel.SettingViewModel
import com.zalnotec.bjy_livemodule.widget.TextEditTextView
import com.zalnotec.bjy_livemodule.widget.input.ChatInputLayout
import com.zalnotec.bjy_livemodule.widget.keyboard.GlobalLayoutListener
import com.zalnotec.bjy_livemodule.widget.live.LivePPTContainer
import com.ixrovia.common.CommonApplication
import com.ixrovia.common.UserInfo
import com.ixrovia.common.api.CommonEduApiLoader
import com.ixrovia.common.entity.LiveGoodsResponseInfo
import com.ixrovia.common.entity.MessageType
import com.ixrovia.common.greenDao.utils.VideoLookInfoUtils
import com.ixrovia.common.http.websocket.WebSocketHelper
import com.ixrovia.common.interf.NoDoubleClickListener
import com.ixrovia.common.userActionCollect.UserActionCollectTool
import com.ixrovia.common.utils.EventMessage
import com.zalnotec.bjy_livemodule.widget.DragFrameLayout as DragCardViewLayout
import java.io.File
import rx.Subscription

/**
 * Implements the orientation listener so that sensor angles from onOrientationChanged drive
 * settingViewModel.isLandscape, whose observer then sets requestedOrientation.
 */
class LiveRoomActivity : LiveRoomBaseActivity(), OrientationHelper.OnOrientationChangeListener {

    internal lateinit var routerViewModel: RouterViewModel
    private lateinit var liveRoomViewModel: LiveRoomViewModel
    internal lateinit var settingViewModel: SettingViewModel
    private lateinit var chatViewModel: ChatViewModel
    /**
     * Last sensor bucket acted on: 0 for portrait, 90 or 270 for the two landscape sides, -1 when
     * the device lies flat. It is reset to 0 on every enterRoom, and the isLandscape observer
     * reads it to choose reverse landscape when it is 90.
     */
    private var mOrientation = 0
    /**
     * Volume read back in navigateToMain after requesting index -1. It is compared with the
     * restored volume to decide whether remote audio gets muted.
     */
    private var minVolume = 0
    /**
     * Handle returned by WebSocketHelper.start. It stays null until initWebSocket runs, and
     * unWebSocket passes it to closeSocket only when it is set.
     */
    private var webSocketClient: Subscription? = null
    /**
     * Stops onOpen from sending subscribeLive more than once for this activity.
     */
    private var isSubscribeLive = false
    /**
     * Holds the launch listener built by the latest enterRoom call; every re-entry replaces it.
     */
    private var onLoadingCompleteListener: LPLaunchListener? = null

    /**
     * Card size in dp, converted with dp2px in initView and again on every rotation. 112 by 63
     * keeps 16:9, since 112 * 9 / 16 = 63.
     */
    private val dragContainerW = 112f
    private val dragContainerH = 63f
    /**
     * True while livePPTContainer holds the slide surface. Each switchPPTAndVideo flips it, and
     * the switchPPTVideo observer compares requests against it.
     */
    private var pptContainerIsPPT = true


    /**
     * The lazy dialogs and panels are created on first use and kept across re-entries, which is
     * why they are shown only after isAdded checks.
     */
    private val messageSentFragment: MessageSendFragment by lazy(LiveRoomActivityMessageSentFragmentClosure)
    private val emojiFragmentRoom: EmojiFragmentRoom by lazy(LiveRoomActivityEmojiFragmentRoomClosure)
    /**
     * Moved between chat_input_container (portrait) and input_container (landscape). A view can
     * have only one parent, so both containers are emptied before each addView.
     */
    private val chatInputLayout: ChatInputLayout by lazy { ChatInputLayout(this, lifecycle) }
    internal val livePPTContainer: LivePPTContainer by lazy { LivePPTContainer(this, lifecycle) }
    internal val ratingFragment: LiveRatingFragment by lazy(LiveRoomActivityRatingFragmentClosure)
    private val orientationHelper: OrientationHelper by lazy { OrientationHelper(this) }

    /**
     * A single lazy instance, because it is registered with observeForever and removeObservers
     * must pass this same object to detach it. Only true proceeds, so the false that release
     * writes is ignored.
     */
    private val navigateToMainObserver: Observer<Boolean> by lazy {
        Observer<Boolean> {
            if (it) {//准备完毕
                navigateToMain()
                observeSuccess()
            }
        }
    }

    /**
     * Called on rotation. It hides the input panels, resets the input's orientation and text,
     * moves the chat input, resizes top_layout and repositions the drag card.
     */
    override fun requestLayout(
            isLandscape: Boolean
    ) {
        super.requestLayout(isLandscape)
        //横竖屏切换的时候隐藏输入框等藏键盘
        chatInputLayout.hindAll()
        //先清空  判断是否显示已经 在 isLandscape 处理
        chatInputLayout.isLandscape(isLandscape)
        chatInputLayout.findViewById<TextEditTextView>(R.id.edit_message).setText("")

        val params = findViewById<RelativeLayout>(R.id.top_layout).layoutParams
        // In landscape, top_layout fills the screen and the chat input goes into input_container.
        if (isLandscape) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT

            findViewById<FrameLayout>(R.id.chat_input_container).removeAllViews()
            findViewById<FrameLayout>(R.id.input_container).removeAllViews()
            findViewById<FrameLayout>(R.id.input_container).addView(chatInputLayout)
        } else {
            //16:9
            params.width = ScreenUtils.getScreenWidth()
            // In portrait, the height is width * 9 / 16. For example, a 1080 px wide screen gives
            // 9720 / 16 = 607 px, because integer division drops the .5.
            params.height = (params.width * 9) / 16
            findViewById<FrameLayout>(R.id.input_container).removeAllViews()
            findViewById<FrameLayout>(R.id.chat_input_container).removeAllViews()
            findViewById<FrameLayout>(R.id.chat_input_container).addView(chatInputLayout)
        }
        // Assigning layoutParams back makes the view request a new layout; changing the fields of
        // the object alone does not.
        findViewById<RelativeLayout>(R.id.top_layout).layoutParams = params


        // Builds fresh card params for the new orientation, then lets the drag layout respond to
        // the change.
        doOnDragContainerConfigurationChanged(isLandscape)
        findViewById<DragCardViewLayout>(R.id.drag_card_layout).configurationChanged()

    }

    /**
     * Listeners are installed before enterRoom, but their lambdas read the lateinit view models
     * only when they fire. enterRoom assigns those view models synchronously, before any user
     * input can arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_room)
        initView()
        initListener()
        initWebSocket()
        enterRoom()
    }

    /**
     * Runs on first create and on every re-entry. It builds the view models, seeds orientation and
     * liveInfo, records a study entry, starts the SDK launch and installs the fragments.
     */
    private fun enterRoom() {
        initViewModel()
        mOrientation = 0
        // Only ROTATION_90 starts in landscape; any other rotation, including 270, starts as
        // portrait.
        settingViewModel.isLandscape.value = windowManager.defaultDisplay.rotation == Surface.ROTATION_90
        settingViewModel.liveInfo.value = liveInfo

        // Falls back to the logged-in user's uid and media id 0 when liveInfo lacks them. The
        // returned record is stored on routerViewModel.
        val videoLookInfo = VideoLookInfoUtils.getInstance().insertStudyRecord(settingViewModel.liveInfo.value?.uid
                ?: UserInfo.getInstance().uid.toString(), settingViewModel.liveInfo.value?.mediaId
                ?: 0, 2)
        routerViewModel.videoLookInfo = videoLookInfo
        onLoadingCompleteListener = object : LPLaunchListener() {
            //通过actionNavigateToMain通知观察者
            fun navigateToMain() {
                routerViewModel.actionNavigateToMain.value = true
            }

            override fun onLaunchSteps(step: Int, totalStep: Int) {
                LogUtils.eTag("live", "进度：$step / $totalStep")
                // Only the first launch step dispatches the start play event and the room title to
                // the PPT container's components.
                if (step == 1) {
                    livePPTContainer.componentContainer.dispatchPlayEvent(-70000, null)
                    //设置房间title
                    livePPTContainer.componentContainer.dispatchCustomEvent(-80037, BundlePool.obtain(settingViewModel.liveInfo.value?.title))
                }
            }

            // Logs the error code and dispatches an error play event. enterRoomSuccess is not set
            // here, so message sending keeps showing the not-connected toast.
            override fun onLaunchError(lpError: LPError?) {
                LogUtils.eTag("live", "进入房间出错:${lpError?.code}")

                livePPTContainer.componentContainer.dispatchPlayEvent(-70005, null)
            }

            // enterRoomSuccess gates the keyboard send action and sendLocalFileMessage.
            override fun onLaunchSuccess(liveRoom: LiveRoom) {
                routerViewModel.enterRoomSuccess = true
                navigateToMain()
            }
        }
        // The cast only removes nullability from a listener assigned just above. observeActions
        // runs right after, and LiveData hands its latest value to a new observer, so a success
        // posted before registration still arrives.
        routerViewModel.liveRoom = LiveSDK.enterRoom(this, signEnterRoomModel, onLoadingCompleteListener as LPLaunchListener)
        observeActions()
        // Replacing, rather than adding, means a re-entry puts new fragment instances into the
        // same containers. emojiFragmentRoom is the same lazy instance every time.
        replaceFragment(R.id.live_room_video_container, LiveMainVideoFragment.newInstance())
        replaceFragment(R.id.live_room_decorate_container, RoomDecorateFragment.newInstance(0))
        replaceFragment(R.id.live_room_part_container, RoomPartFragment.newInstance())
        replaceFragment(R.id.live_room_action_container, RoomActionFragment.newInstance())
        replaceFragment(R.id.layout_emoji, emojiFragmentRoom)
    }

    /**
     * LiveRoomViewModel and ChatViewModel receive the RouterViewModel fetched first, so the order
     * of these calls matters. ViewModelProvider returns stored instances, and release clears the
     * store so re-entry gets new ones.
     */
    private fun initViewModel() {
        routerViewModel = ViewModelProvider(this, BaseViewModelFactory(LiveRoomActivityInitRouterViewModelClosure))
                .get(RouterViewModel::class.java)
        liveRoomViewModel =
                ViewModelProvider(this, BaseViewModelFactory {
                    LiveRoomViewModel(routerViewModel)
                }).get(LiveRoomViewModel::class.java)
        settingViewModel = ViewModelProvider(this, BaseViewModelFactory(LiveRoomActivityInitSettingViewModelClosure))
                .get(SettingViewModel::class.java)
        chatViewModel = ViewModelProvider(this, BaseViewModelFactory {
            ChatViewModel(routerViewModel)
        }).get(ChatViewModel::class.java)
    }

    /**
     * Attaches the chat input to the root content and the emoji panel, puts it in the portrait
     * container, sizes the drag card and the 16:9 top area, and adds the PPT container.
     */
    private fun initView() {

        chatInputLayout.apply {
            setActivity(this@LiveRoomActivity)
            addContentLayout(this@LiveRoomActivity.findViewById(R.id.ll_root))
            addBottomLayout(this@LiveRoomActivity.findViewById(R.id.layout_emoji))
        }
        findViewById<FrameLayout>(R.id.chat_input_container).removeAllViews()
        findViewById<FrameLayout>(R.id.chat_input_container).addView(chatInputLayout)
        // The card starts at 112 x 63 dp. doOnDragContainerConfigurationChanged later rebuilds its
        // position rules with the same size.
        findViewById<DragCardViewLayout>(R.id.drag_card_layout).setInitialParams(RelativeLayout.LayoutParams(SizeUtils.dp2px(dragContainerW), SizeUtils.dp2px(dragContainerH)))
        findViewById<DragCardViewLayout>(R.id.drag_card_layout).setInterceptTouchEvent(true)

        // Sets the portrait 16:9 size at creation; requestLayout replaces it on rotation.
        val params = findViewById<RelativeLayout>(R.id.top_layout).layoutParams
        params.width = ScreenUtils.getScreenWidth()
        params.height = (params.width * 9) / 16
        findViewById<RelativeLayout>(R.id.top_layout).layoutParams = params
        //绑定ppt容器
        findViewById<FrameLayout>(R.id.live_room_ppt_container).addView(livePPTContainer)
    }

    /**
     * Routes events from the PPT container's components, the input buttons, the send key, the
     * emoji panel, keyboard height and the message dialog to the view models and to local actions.
     */
    private fun initListener() {
        // Each event code emitted by the container's components maps to one local action; codes
        // not listed here are ignored.
        livePPTContainer.setComponentEventListener { eventCode, bundle ->
            when (eventCode) {
                -80007 -> {
                    //返回
                    onBackPressed()
                }
                -80044 -> {
                    //发送文字消息
                    chatViewModel.sendTextMessage(bundle?.getString("string_data"))
                }
                -80045 -> {
                    //发送图片消息
                    chatViewModel.sendImageMessage(bundle?.getString("string_data"))
                }
                -80038 -> {
                    livePPTContainer.componentContainer.removeComponent("control_guide_Container")
                }
                -80036 -> {
                    switchDragViewDisplay()
                }
                -80035 -> {
                    //切换ppt和视频
                    switchPPTAndVideo()
                }
            }
        }

        // Tapping the card swaps the surfaces, just like the container's switch event.
        findViewById<DragCardViewLayout>(R.id.drag_card_layout).setOnClickListener {
            switchPPTAndVideo()
        }
        chatInputLayout.apply {
            setOnButtonClickListener(object : ChatInputLayout.OnButtonClickListener {
                // The one and two buttons send bundled asset images with type 1, which leaves the
                // flower count unchanged.
                override fun onOneClick() {
                    sendLocalFileMessage("KYYBaiJiaYun_one.png", 1)
                }

                override fun onTwoClick() {
                    sendLocalFileMessage("KYYBaiJiaYun_two.png", 1)
                }

                // Counts 1 to 3 pick the matching asset with type 2, which clears the flower count
                // after sending. Any other count, including 0, only shows a toast.
                override fun onFlowerClick(flowerNum: Int) {
                    when (flowerNum) {
                        1 -> sendLocalFileMessage("KYYBaiJiaYun_one_flower.png", 2)
                        2 -> sendLocalFileMessage("KYYBaiJiaYun_two_flower.png", 2)
                        3 -> sendLocalFileMessage("KYYBaiJiaYun_three_flower.png", 2)
                        else -> {
                            ToastUtils.showShort("还没有鲜花哦 ~ 请多看几分钟")
                        }
                    }
                }

                // The landscape emoji and message buttons dispatch the same event with false and
                // open the same dialog. They differ only in whether its bottom layout is shown.
                override fun onLandscapeEmoji() {
                    livePPTContainer.componentContainer.dispatchCustomEvent(
                            -80046,
                            BundlePool.obtain(false)
                    )
                    showDialogFragment(messageSentFragment)
                    messageSentFragment.showBottomLayout()
                }

                override fun onLandscapeMessage() {
                    livePPTContainer.componentContainer.dispatchCustomEvent(
                            -80046,
                            BundlePool.obtain(false)
                    )
                    showDialogFragment(messageSentFragment)
                    messageSentFragment.hideBottomLayout(true)
                }

            })

            // On the keyboard's send action the message is refused with a toast until the room has
            // launched; otherwise the text is sent and the field cleared. Returning true consumes
            // the action, and any other action returns false so the system handles it.
            findViewById<TextEditTextView>(R.id.edit_message).setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!routerViewModel.enterRoomSuccess) {
                        ToastUtils.showShort("直播间未连接成功")
                        return@setOnEditorActionListener true
                    }
                    chatViewModel.sendTextMessage(v.text.toString())
                    v.setText("")
                    return@setOnEditorActionListener true
                }
                false
            }
            // Goes through showRatingFragment, which checks the class state before requesting
            // rating data.
            findViewById<AppCompatImageView>(R.id.iv_rating).setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    showRatingFragment()
                }
            })


        }
        //绑定emoji事件
        emojiFragmentRoom.setCallBack(object : EmojiSelectCallBack {
            // Appends the emoji's boxName to the current text, writes it back and moves the cursor
            // to the end. If the text is null, the length is null and the selection step is
            // skipped.
            override fun onEmojiSelected(emoji: EmojiInfo) {
                chatInputLayout.findViewById<TextEditTextView>(R.id.edit_message).setText(chatInputLayout.findViewById<TextEditTextView>(R.id.edit_message).text?.append(emoji.boxName))
                val length = chatInputLayout.findViewById<TextEditTextView>(R.id.edit_message).text?.length
                length?.let {
                    chatInputLayout.findViewById<TextEditTextView>(R.id.edit_message).setSelection(it)
                }
            }

            // Sends the field's current text from the emoji panel, then clears the field.
            override fun onSendMessage() {
                chatViewModel.sendTextMessage(chatInputLayout.findViewById<TextEditTextView>(R.id.edit_message).text.toString())
                chatInputLayout.findViewById<TextEditTextView>(R.id.edit_message).setText("")
            }

            // deleteEmojiStr receives the whole text, and its result replaces the field's
            // contents.
            override fun deleteEmoji() {
                findViewById<TextEditTextView>(R.id.edit_message).setText(chatViewModel.deleteEmojiStr(findViewById<TextEditTextView>(R.id.edit_message).text.toString()))
            }
        })

        // 判断键盘的状态
        findViewById<LinearLayout>(R.id.live_root_view).viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(findViewById(R.id.live_root_view)) { softHeight, _, _, _ ->
            settingViewModel.softInputState.value = softHeight
        })

        // The dialog's rating button dismisses the dialog first, then follows the same rating path
        // as the icon.
        messageSentFragment.setCallBack(object : MessageSendFragment.OnButtonClickListener {
            override fun onRatingClick() {
                messageSentFragment.dismissAllowingStateLoss()
                showRatingFragment()
            }

        })

    }

    /**
     * Starts the socket and routes its messages by type: rating popup, rating bubble, goods popup
     * on and goods popup off. Other types are ignored.
     */
    private fun initWebSocket() {
        webSocketClient = WebSocketHelper.getInstance().start(object : WebSocketHelper.OnMessageListener {
            override fun onOpen() {
                if (isSubscribeLive) return
                LogUtils.eTag("live", "连接通道打开成功")
                WebSocketHelper.getInstance().subscribeLive()
                isSubscribeLive = true
            }

            override fun onMessage(messageType: String, message: String) {
                // The popup path passes isFinish true, but showRatingFragment still applies its
                // class-state checks.
                if (messageType == MessageType.show_live_rating_popup.toString()) {
                    showRatingFragment(true)
                } else if (messageType == MessageType.show_live_rating_bubble.toString()) {
                    // The bubble is raised only while the rating dialog is not added.
                    if (!ratingFragment.isAdded) {
                        routerViewModel.ratingBubbleState.value = true
                    }
                } else if (messageType == MessageType.enable_goods_popup.toString()) {
                    // Parses the whole message body as LiveGoodsResponseInfo. The goods are set
                    // before the state flag, so an observer of liveGoodsState that reads
                    // liveGoodsInfo sees the new goods.
                    val goodsData = Gson().fromJson(message, LiveGoodsResponseInfo::class.java)
                    routerViewModel.liveGoodsInfo.value = goodsData.goods
                    routerViewModel.liveGoodsState.value = true
                } else if (messageType == MessageType.disable_goods_popup.toString()) {
                    // Turning the popup off clears the goods first, then the flag.
                    routerViewModel.liveGoodsInfo.value = null
                    routerViewModel.liveGoodsState.value = false

                }
            }
        })
    }

    //进入房间成功
    private fun navigateToMain() {
        // Runs once launch succeeds. It enables orientation tracking, tells the socket which media
        // was entered, derives the class state, attaches the room to the PPT container and
        // subscribes both view models.
        LogUtils.eTag("live", "进入直播间成功")
        orientationHelper.setOnOrientationChangeListener(this)
        orientationHelper.enable()
        //[2] 发送webSocket进入该直播间
        LogUtils.eTag("live", "Socket 发送 进入 直播间")
        WebSocketHelper.getInstance().sendEnterLiveRoom(settingViewModel.liveInfo.value?.mediaId
                ?: 0)
        // Reads liveRoom.isClassStarted and posts the first isClassStarted value. observeSuccess
        // registers its observer afterwards, and LiveData delivers that latest value to it.
        esLiveState()
        //初始化成功
        chatInputLayout.initSuccess()
        livePPTContainer.attachLiveRoom(routerViewModel.liveRoom)
        liveRoomViewModel.subscribe()
        chatViewModel.subscribe()

        // 设置禁言
        val audioManager = getSystemService(Activity.AUDIO_SERVICE)
        // Remembers the current level, requests index -1 and reads the result back as minVolume,
        // then restores the level. If the restored level is still at or below that floor (for
        // example 0 <= 0), all remote audio is muted.
        if (audioManager is AudioManager) {
            val maxStreamVolume = audioManager.getStreamVolume(streamType)
            audioManager.setStreamVolume(streamType, -1, 0)
            minVolume = audioManager.getStreamVolume(streamType)
            audioManager.setStreamVolume(streamType, maxStreamVolume, 0)
            if (audioManager.getStreamVolume(streamType) <= minVolume) {
                routerViewModel.liveRoom.player.muteAllRemoteAudio(true)
            }
        }
        // Flips the card's visibility; the class-state observer later sets it explicitly for each
        // state.
        switchDragViewDisplay()
    }

    /**
     * 观察者
     */
    private fun observeSuccess() {

        // Teacher presence changes are only logged.
        routerViewModel.showTeacherIn.observe(this, Observer {
            it?.let {
                if (it)
                    LogUtils.eTag("live", getString(R.string.lp_override_role_teacher) + "进入了"
                            + getString(R.string.lp_override_classroom))
                else
                    LogUtils.eTag("live", getString(R.string.lp_override_role_teacher) + "离开了" + getString(R.string.lp_override_classroom))
            }
        })
        // The online count is forwarded to the PPT container's components.
        routerViewModel.onLineUserCount.observe(this, Observer {
            livePPTContainer.componentContainer.dispatchCustomEvent(-80039, BundlePool.obtain(it))
        })
        // Per the existing comments, 0 is not started, 1 in class, 2 class over and 3 teacher
        // preparing; 4 is the ended case that asks for rating and homework. esLiveState is one
        // source of these values.
        routerViewModel.isClassStarted.observe(this, Observer {
            it?.let {
                when (it) {
                    0 -> {
                        //未开播
                        LogUtils.eTag("live", "未开播")
                        findViewById<DragCardViewLayout>(R.id.drag_card_layout).visibility = View.GONE
                        livePPTContainer.componentContainer.dispatchCustomEvent(-40001, BundlePool.obtain(true))
                    }
                    // Only state 1 shows the card, dispatches playback and starts live-time
                    // statistics; states 3 and 4 stop the statistics.
                    1 -> {
                        //上课了
                        LogUtils.eTag("live", "上课了")
                        findViewById<DragCardViewLayout>(R.id.drag_card_layout).visibility = View.VISIBLE
                        livePPTContainer.componentContainer.dispatchPlayEvent(-70001, null)
                        livePPTContainer.componentContainer.dispatchCustomEvent(-40001, BundlePool.obtain(false))
                        routerViewModel.startStatisticsLiveTime()

                    }
                    // Re-runs esLiveState, which maps the schedule to 0, 1, 3 or 4. For example,
                    // after the end time with no class running, the state becomes 4.
                    2 -> {
                        //下课了
                        LogUtils.eTag("live", "下课了")
                        esLiveState()
                    }
                    3 -> {
                        //老师准备资料
                        findViewById<DragCardViewLayout>(R.id.drag_card_layout).visibility = View.GONE
                        livePPTContainer.componentContainer.dispatchCustomEvent(-40001, BundlePool.obtain(true))
                        routerViewModel.stopStatisticsLiveTimer()
                    }
                    // Besides hiding the card and stopping statistics, state 4 requests rating
                    // with isFinish true and fetches homework.
                    4 -> {
                        findViewById<DragCardViewLayout>(R.id.drag_card_layout).visibility = View.GONE
                        livePPTContainer.componentContainer.dispatchCustomEvent(-40001, BundlePool.obtain(true))
                        routerViewModel.stopStatisticsLiveTimer()
                        //获取评分信息
                        showRatingFragment(true)
                        //直播结束后
                        getLiveHomeWork()
                    }
                }
            }
        })
        // A room change quits and rebuilds the room but keeps the socket open.
        routerViewModel.liveRoomChange.observe(this, Observer {
            release(false)
            enterRoom()
        })
        // Swaps only when the requested value equals pptContainerIsPPT. For example, true while
        // the flag is true swaps and sets the flag to false, so a second true is ignored.
        routerViewModel.switchPPTVideo.observe(this, Observer { type ->
            if (type == pptContainerIsPPT) {
                switchPPTAndVideo()
            }
        })
        settingViewModel.isLandscape.observe(this, Observer {
            // Landscape uses reverse landscape only when the last sensor bucket was 90; otherwise
            // it uses normal landscape. False gives portrait.
            this.requestedOrientation = if (it) if (mOrientation == 90) ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            livePPTContainer.componentContainer.dispatchCustomEvent(-80006, BundlePool.obtain(it))
            // Open rating and message dialogs are dismissed on every orientation change.
            if (ratingFragment.isAdded) {
                ratingFragment.dismissAllowingStateLoss()
            }
            if (messageSentFragment.isAdded) {
                messageSentFragment.dismissAllowingStateLoss()
            }
        })
        settingViewModel.isLock.observe(this, Observer {
            LogUtils.eTag("live", "锁" + it)
        })
        // A refresh while in landscape first switches to portrait and waits 300 ms before
        // re-entering. In portrait it re-enters at once.
        settingViewModel.refreshLive.observe(this, Observer {
            LogUtils.eTag("live", "刷新")
            if (this.settingViewModel.isLandscape.value == true) {
                this.settingViewModel.isLandscape.value = false
                Handler().postDelayed({
                    doReEnterRoom()
                }, 300)
            } else {
                doReEnterRoom()
            }

        })
        // The dialog is shown only if it is not already added, so repeated triggers do not show it
        // twice.
        settingViewModel.actionShowSendMessageFragment.observe(this, Observer {
            if (!messageSentFragment.isAdded) {
                showDialogFragment(messageSentFragment)
            }
        })
        settingViewModel.hindSoftInput.observe(this, Observer {
            if (it) {
                chatInputLayout.hindAll()
            }
        })
        // Each new message becomes a barrage item. Images use the url and type 1, text uses the
        // content and type 0, and the last argument is 1200.
        chatViewModel.newMessage.observe(this, Observer {
            val info = BarrageInfo(1, if (it.messageType == LPConstants.MessageType.Image) it.url else it.content, if (it.messageType == LPConstants.MessageType.Image) 1 else 0, 1200)
            livePPTContainer.componentContainer.dispatchCustomEvent(-80040, BundlePool.obtain(info))
        })
        // On the first data change every stored message is replayed, with index * 500 as the last
        // argument. For example, the third message (index 2) gets 1000.
        chatViewModel.notifyDataFirstChange.observe(this, Observer {
            if (it) {
                chatViewModel.messageList.forEachIndexed { index: Int, iMessageModel: IMessageModel ->
                    val info = BarrageInfo(1, if (iMessageModel.messageType == LPConstants.MessageType.Image) iMessageModel.url else iMessageModel.content, if (iMessageModel.messageType == LPConstants.MessageType.Image) 1 else 0, index * 500)
                    livePPTContainer.componentContainer.dispatchCustomEvent(-80040, BundlePool.obtain(info))
                }
            }
        })
        chatViewModel.notifyEmoji.observe(this, Observer {
        })
    }

    /**
     * Full teardown and rebuild of the room session; the socket connection is kept.
     */
    private fun doReEnterRoom(reEnterRoom: Boolean = false) {
        release()
        enterRoom()
    }

    private fun switchDragViewDisplay() {
        findViewById<DragCardViewLayout>(R.id.drag_card_layout).visibility = if (findViewById<DragCardViewLayout>(R.id.drag_card_layout).visibility == View.GONE) View.VISIBLE else View.GONE
    }

    /**
     * Takes child 0 of both the PPT container and the card and removes each from its parent, since
     * a view may have only one. Each is then inserted at index 0 of the other container, so it is
     * drawn beneath that container's other children.
     */
    private fun switchPPTAndVideo() {
        val pptSurface = livePPTContainer.getChildAt(0)
        val videoSurface = findViewById<DragCardViewLayout>(R.id.drag_card_layout).getChildAt(0)
        livePPTContainer.removeView(pptSurface)
        findViewById<DragCardViewLayout>(R.id.drag_card_layout).removeView(videoSurface)
        livePPTContainer.addView(videoSurface, 0)
        findViewById<DragCardViewLayout>(R.id.drag_card_layout).addView(pptSurface, 0)
        pptContainerIsPPT = !pptContainerIsPPT
    }

    /**
     * Uses the voice-call stream when the SDK audio output is not the media type and the IJK pull
     * stream is off; otherwise it uses the music stream. The volume probe in navigateToMain reads
     * it.
     */
    private val streamType: Int
        get() = if (LiveSDK.getAudioOutput() != LPConstants.VoiceType.VOICE_MEDIA && !LiveSDK.USE_IJK_PULL_STREAM) {
            AudioManager.STREAM_VOICE_CALL
        } else {
            AudioManager.STREAM_MUSIC
        }

    private fun observeActions() {
        // observeForever fires regardless of lifecycle state, so this observer stays attached
        // until removeObservers detaches it.
        routerViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
        routerViewModel.actionReEnterRoom.observe(this, Observer { pair: Pair<Boolean?, Boolean?>? ->
            pair?.let {
                // Any non-null re-enter request dispatches the error play event to the container.
                livePPTContainer.componentContainer.dispatchPlayEvent(-70005, null)
            }
        })

    }

    private fun removeObservers() {
        routerViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
    }

    /**
     * Stops timing and quits the room if liveRoom was assigned. It writes false to
     * actionNavigateToMain (which the observer ignores), detaches the forever observer, and clears
     * the store, which also calls onCleared on each view model.
     */
    private fun release(isReEnter: Boolean = false) {
        routerViewModel.stopStatisticsLiveTimer()
        if (routerViewModel.isLiveRoomInitialized) {
            routerViewModel.liveRoom.quitRoom()
            CommonApplication.releaseView()
            LogUtils.eTag("live", "退出房间成功")
        }
        routerViewModel.actionNavigateToMain.value = false
        removeObservers()
        viewModelStore.clear()
    }

    /**
     * Builds new params each time, so alignment rules from the other orientation never remain on
     * the card.
     */
    private fun doOnDragContainerConfigurationChanged(isLandscape1: Boolean) {
        val cardLayoutParams = RelativeLayout.LayoutParams(SizeUtils.dp2px(dragContainerW), SizeUtils.dp2px(dragContainerH))
        if (isLandscape1) {
            //右下角，距离下边距62dp，距离右边26dp
            cardLayoutParams.apply {
                addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                bottomMargin = SizeUtils.dp2px(62f)
                marginEnd = SizeUtils.dp2px(26f)
            }
        } else {
            //靠右，位于top_layout下方61dp
            cardLayoutParams.apply {
                addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                addRule(RelativeLayout.BELOW, R.id.top_layout)
                topMargin = SizeUtils.dp2px(61f)
                marginEnd = SizeUtils.dp2px(15f)
            }
        }
        findViewById<DragCardViewLayout>(R.id.drag_card_layout).layoutParams = cardLayoutParams
    }

    /**
     * Compares now against the start and end strings in liveInfo: before start, after end, or in
     * between. In every branch a class the SDK reports as started forces state 1. Example: start
     * 10:00, end 11:00, now 10:30 takes the last branch and gives state 3 if no class is running.
     */
    private fun esLiveState() {
        settingViewModel.liveInfo.value?.let {
            val startTime = TimeUtils.string2Millis(it.startTime, "yyyy-MM-dd HH:mm:ss")
            val endTime = TimeUtils.string2Millis(it.endTime, "yyyy-MM-dd HH:mm:ss")
            val nowDate = TimeUtils.getNowMills()

            if ((startTime - nowDate) > 0) {
                //[1] 预约中
                if (routerViewModel.liveRoom.isClassStarted) {
                    routerViewModel.isClassStarted.value = 1

                } else {
                    // Before start with no class running, the remaining milliseconds go with the
                    // play event.
                    livePPTContainer.componentContainer.dispatchPlayEvent(-70003, BundlePool.obtain(startTime - nowDate))
                    routerViewModel.isClassStarted.value = 0
                }
            } else if ((nowDate - endTime) > 0) {
                //[2] 正常回放
                if (routerViewModel.liveRoom.isClassStarted) {
                    routerViewModel.isClassStarted.value = 1
                } else {
                    // After the end with no class running, the organize value (default 2) goes
                    // with the event, and state 4 then triggers rating and homework.
                    livePPTContainer.componentContainer.dispatchPlayEvent(-70002, BundlePool.obtain(settingViewModel.liveInfo.value?.organize
                            ?: 2))
                    routerViewModel.isClassStarted.value = 4
                }
            } else {
                //[4] 上课时-直播
                livePPTContainer.componentContainer.dispatchPlayEvent(-70004, null)
                if (routerViewModel.liveRoom.isClassStarted) {
                    routerViewModel.isClassStarted.value = 1
                } else {
                    routerViewModel.isClassStarted.value = 3
                }
            }
        }
    }

    /**
     * 直播请求作业
     */
    private fun getLiveHomeWork() {
        // Requests homework for the media id, or 0 when it is missing. The response goes to the
        // closure class built with this activity.
        CommonEduApiLoader().getLiveHomeWork(settingViewModel.liveInfo.value?.mediaId ?: 0).subscribe(LiveRoomActivityGetLiveHomeWorkClosure(this))
    }

    /**
     * 评分相关
     */
    private fun showRatingFragment(isFinish: Boolean = false) {
        // States 0 and 3 only show a toast. Any other value, including null before the first state
        // is posted, requests rating data.
        if (routerViewModel.isClassStarted.value == 0) {
            ToastUtils.showShort("直播暂未开始，等待直播开始后评分~")
        } else if (routerViewModel.isClassStarted.value == 3) {
            ToastUtils.showShort("老师正在准备资料~")
        } else {
            getRatingData(isFinish)
        }

    }

    private fun getRatingData(isFinish: Boolean) {
        // Requests rating for the media id, or 0 when it is missing, and passes isFinish on to the
        // response closure.
        CommonEduApiLoader().getLiveRating(settingViewModel.liveInfo.value?.mediaId ?: 0).subscribe(LiveRoomActivityGetRatingDataClosure(this, isFinish))
    }

    private fun unWebSocket() {
        // Leaves the media's room, unsubscribes, and closes the handle only if initWebSocket
        // stored one.
        WebSocketHelper.getInstance().sendLeaveLiveRoom(settingViewModel.liveInfo.value?.mediaId
                ?: 0)
        WebSocketHelper.getInstance().unSubscribeLive()
        if (webSocketClient != null)
            WebSocketHelper.getInstance().closeSocket(webSocketClient!!)
    }

    /**
     * 发送FLower/one/two
     */
    private fun sendLocalFileMessage(
            fileName: String, type: Int
    ) {
        // Copies the asset into filesDir under the same name and sends that path as an image. If
        // the copy fails nothing is sent, but a type 2 call still clears the flower count.
        if (!routerViewModel.enterRoomSuccess) {
            ToastUtils.showShort("直播间未连接成功")
            return
        }
        if (ResourceUtils.copyFileFromAssets(fileName, "${filesDir?.absolutePath}${File.separator}${fileName}")) {
            chatViewModel.sendImageMessage("${filesDir?.absolutePath}${File.separator}${fileName}")
        }
        if (type == 2) {
            chatInputLayout.clearFlowerNum()
        }
    }

    override fun isRegisteredEventBus(): Boolean {
        // Opts in to the base activity's event bus, so onReceiveEvent gets messages.
        return true
    }

    override fun onReceiveEvent(event: EventMessage<Any>?) {
        super.onReceiveEvent(event)
        event?.let {
            when (it.code) {
                // With data true, event 12001 plays the current bjyMediaId into the shared video
                // view; any other data calls playAVClose for that media. Other codes fall through
                // to the base handling only.
                12001 -> {
                    //视频是否播放  true 播放 false 暂停
                    if (it.data == true) {
                        //播放
                        routerViewModel.liveRoom.player.playVideo(routerViewModel.bjyMediaId.value, CommonApplication.getVideoView())
                    } else {
                        //暂停
                        routerViewModel.liveRoom.player.playAVClose(routerViewModel.bjyMediaId.value)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Uploads an exit action carrying the media id before the normal back handling.
        UserActionCollectTool.getInstance().uploadUserActionInfo("直播", "用户退出直播（视频ID:${settingViewModel.liveInfo.value?.mediaId}）", "info")

        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // The PPT view is detached on pause, and the shared one from CommonApplication is added
        // again on resume.
        livePPTContainer.removePPTView()
    }

    override fun onResume() {
        super.onResume()
        livePPTContainer.addPPTView(CommonApplication.getPPTView())
    }


    override fun onDestroy() {
        // Leaves the socket room before release clears the view models, then tears the room down
        // and stops orientation tracking.
        unWebSocket()
        release()
        orientationHelper.disable()
        super.onDestroy()
    }

    /**
     * Maps sensor degrees to buckets: -1 when flat, 81..99 and 261..279 for landscape, below 10 or
     * above 350 for portrait. Angles between those windows change nothing. Example: 90 while in
     * portrait and unlocked stores 90 and sets isLandscape to true, which the observer turns into
     * reverse landscape.
     */
    override fun onOrientationChanged(orientation: Int) {
        if (isFinishing) {
            return
        }
        val lastOrientation = mOrientation
        if (orientation == -1) {       // 手机平放时，检测不到有效的角度
            mOrientation = -1 // 重置为原始状态
        } else if (orientation <= 350 && orientation >= 10) { // 正向的情况
            if (orientation in 81..99) {
                // 当用户已固定竖屏时，不再响应
                if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && lastOrientation == 90) { // 不重复
                    return
                }
                // 当前为横屏的，或锁定的，直接return
                if (settingViewModel.isLandscape.value == true || settingViewModel.isLock.value == true) {
                    return
                }
                mOrientation = 90 // 记录转较反向
                settingViewModel.isLandscape.value = true
            } else if (orientation in 261..279) {
                // 当用户已固定竖屏时，不再响应
                if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && lastOrientation == 270) { // 不重复
                    return
                }
                // 当前为横屏的，或锁定的，直接return
                if (settingViewModel.isLandscape.value == true || settingViewModel.isLock.value == true) {
                    return
                }
                mOrientation = 270 // 记录转较反向
                settingViewModel.isLandscape.value = true
            }
        } else {                                   // 反向的情况
            // 当用户已固定横屏时，不再响应
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && lastOrientation == 0) {
                // 不重复
                return
            }
            // 当前已为竖屏或已锁定时，不再响应
            if (!(settingViewModel.isLandscape.value == false || settingViewModel.isLock.value == true)) {
                // Reached only when isLandscape is not false (null also passes) and the screen is
                // not locked. For example, 5 degrees while in landscape and unlocked records
                // bucket 0 and sets portrait.
                mOrientation = 0 // 记录为正向
                settingViewModel.isLandscape.value = false
            }
        }
    }

}
