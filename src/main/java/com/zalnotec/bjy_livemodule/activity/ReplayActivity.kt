/*
 * Plays back a recorded class. enterRoom builds a PBRoom through BJYReplayManager and binds one
 * player to it. It shows the PPT view in replayPPTContainer and the video view in the draggable
 * card, and switchPPTAndVideo can swap the two. Controls inside the container report back through
 * numbered component events handled in initListener, while view models carry seek requests,
 * orientation and connection state. A VideoLookInfo study record holds playback position and
 * speed: enterRoom creates it, progress events update it, onPause saves it, and it is read to
 * resume once the player is prepared.
 */
package com.zalnotec.bjy_livemodule.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.livecore.context.LPError
import com.baijiayun.playback.PBRoom
import com.baijiayun.playback.ppt.PPTView
import com.baijiayun.videoplayer.player.PlayerStatus
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.ixrovia.common.UrlConfig
import com.ixrovia.common.UserInfo
import com.ixrovia.common.api.CommonEduApiLoader
import com.ixrovia.common.greenDao.entity.VideoLookInfo
import com.ixrovia.common.greenDao.utils.VideoLookInfoUtils
import com.ixrovia.common.manager.LearningRecordStatisticsManager
import com.zalnotec.bjy_livemodule.LiveBridge
import com.zalnotec.bjy_livemodule.LiveSDKWithUI
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.base.BaseViewModelFactory
import com.zalnotec.bjy_livemodule.base.LiveRoomBaseActivity
import com.zalnotec.bjy_livemodule.databinding.ActivityReplayBinding
import com.zalnotec.bjy_livemodule.entity.VideoSpeedInfo
import com.zalnotec.bjy_livemodule.event.BundlePool
import com.zalnotec.bjy_livemodule.fragment.ReplayActionFragment
import com.zalnotec.bjy_livemodule.fragment.RoomDecorateFragment
import com.zalnotec.bjy_livemodule.fragment.dialog.ShareFragment
import com.zalnotec.bjy_livemodule.fragment.dialog.VideoSpeedFragment
import com.zalnotec.bjy_livemodule.listener.IReplay
import com.zalnotec.bjy_livemodule.manager.BJYReplayManager
import com.zalnotec.bjy_livemodule.viewmodel.ReplayViewModel
import com.zalnotec.bjy_livemodule.viewmodel.SettingViewModel
import com.zalnotec.bjy_livemodule.widget.replay.BJYReplayVideoView
import com.zalnotec.bjy_livemodule.widget.replay.ReplayPPTContainer

/**
 * 回放页：在线回放（LiveSDKWithUI.enterReplayRoom）或已下载的回放（enterLocalReplayRoom）
 */
class ReplayActivity : LiveRoomBaseActivity() {

    private lateinit var binding: ActivityReplayBinding

    /**
     * Created on first use, which is initView adding it to the layout; it receives the activity
     * lifecycle when constructed.
     */
    internal val replayPPTContainer: ReplayPPTContainer by lazy { ReplayPPTContainer(this, lifecycle) }

    private lateinit var replayViewModel: ReplayViewModel

    private val shareFragment: ShareFragment by lazy(ReplayActivityShareFragmentClosure)

    private val videoSpeedFragment: VideoSpeedFragment by lazy(ReplayActivityVideoSpeedFragmentClosure)

    private val manager: IReplay = BJYReplayManager()
    private lateinit var pbRoom: PBRoom
    private lateinit var pptView: PPTView
    private lateinit var videoView: BJYReplayVideoView

    //ppt容器里是否是ppt
    private var pptContainerIsPPT = true

    //学习记录（上次播放位置）
    private var videoLookInfo: VideoLookInfo? = null

    /**
     * The order matters: the view models must exist before initListener observes them, and
     * initView must add replayPPTContainer before enterRoom attaches the room and views to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReplayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViewModel()
        initView()
        initListener()
        enterRoom()
        getLiveHomeWork()
    }

    private fun initViewModel() {
        replayViewModel = ViewModelProvider(this, BaseViewModelFactory(ReplayActivityInitReplayViewModelClosure))
                .get(ReplayViewModel::class.java)
        settingViewModel = ViewModelProvider(this, BaseViewModelFactory(ReplayActivityInitSettingViewModelClosure))
                .get(SettingViewModel::class.java)
        // Copies the page's liveInfo and isOffline into settingViewModel so observers read them
        // from there.
        settingViewModel.liveInfo.value = liveInfo
        settingViewModel.isOffline.value = isOffline
    }

    private fun initView() {
        val params = binding.replayTopLayout.layoutParams
        params.width = ScreenUtils.getScreenWidth()
        // Keeps the top area at a 16:9 ratio in portrait; a 1080 px screen width gives 1080 * 9 /
        // 16 = 607 px after integer division.
        params.height = (params.width * 9) / 16
        binding.replayTopLayout.layoutParams = params
        binding.replayPptContainer.addView(replayPPTContainer)
        replaceFragment(R.id.replay_room_decorate_container, RoomDecorateFragment.newInstance(1))
        replaceFragment(R.id.live_room_action_container, ReplayActionFragment.newInstance())
    }

    private fun initListener() {
        // Dispatches component events by code. Codes not listed are ignored, and missing bundle
        // values fall back to 0 or false. The speed dialog opens only when isLandscape_2 is false,
        // and a prepared player status triggers locateLastPosition.
        replayPPTContainer.setComponentEventListener { eventCode, bundle ->
            when (eventCode) {
                -80007 -> onBackPressed()
                -80035 -> switchPPTAndVideo()
                -80036 -> switchDragViewDisplay()
                -80048 -> showDialogFragment(shareFragment)
                -80049 -> if (!settingViewModel.isLandscape_2) showDialogFragment(videoSpeedFragment)
                -80050 -> replayPPTContainer.playVideo()
                -80051 -> replayPPTContainer.pauseVideo()
                -80058 -> replayPPTContainer.seek(bundle?.getInt("int_data") ?: 0)
                -80059 -> bundle?.getParcelable<VideoSpeedInfo>("parcelable_data")?.let { changeSpeed(it) }
                -80034 -> settingViewModel.replayControllerVisibility.value = bundle?.getBoolean("bool_data") ?: false
                -60003 -> videoLookInfo?.videoPlayeProgress = (bundle?.getInt("int_data") ?: 0).toFloat()
                -60005 -> if (bundle?.getSerializable("serializable_data") == PlayerStatus.STATE_PREPARED) locateLastPosition()
            }
        }
        binding.replayDragCardLayout.setOnClickListener { switchPPTAndVideo() }

        // This first access creates the lazily built speed dialog; picking a speed applies it and
        // then closes the dialog.
        videoSpeedFragment.setAdapterOnClickListener(object : VideoSpeedFragment.AdapterOnClickListener {
            override fun onSpeedClick(videoSpeedInfo: VideoSpeedInfo) {
                changeSpeed(videoSpeedInfo)
                videoSpeedFragment.dismissAllowingStateLoss()
            }
        })

        shareFragment.setButtonOnClickListener(object : ShareFragment.ButtonOnClickListener {
            override fun onFriendClick() {
                LiveBridge.bridge.shareWeChatFriend(this@ReplayActivity, liveInfo?.title, "我正在知学园学习，你也快来吧", shareUrl())
            }

            override fun onCircleClick() {
                LiveBridge.bridge.shareWeChatCircle(this@ReplayActivity, liveInfo?.title, "我正在知学园学习，你也快来吧", shareUrl())
            }

            override fun onLinkClick() {
                ClipboardUtils.copyText(shareUrl())
                ToastUtils.showShort("链接复制成功")
            }
        })

        // Seek requests posted to the view model are forwarded to the player container.
        replayViewModel.videoSeekTime.observe(this) { replayPPTContainer.seek(it) }

        settingViewModel.isLandscape.observe(this) {
            requestedOrientation = if (it) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // Sends custom event -80006 to the container's components, the same event dispatched
            // after a successful launch.
            replayPPTContainer.componentContainer.dispatchCustomEvent(-80006, null)
        }
    }

    /**
     * Appends i/liveTransition/ and the media id to the base URL, which UrlConfig makes end in a
     * slash. mediaId 42 gives the base followed by i/liveTransition/42, and a null mediaId is
     * appended as the text null.
     */
    private fun shareUrl(): String = UrlConfig.getBaseUrl() + "i/liveTransition/" + liveInfo?.mediaId

    private fun enterRoom() {
        // The room must exist before the player, video view and PPT view are attached to it below.
        pbRoom = if (isOffline) {
            manager.createReplayRoom(this, liveInfo.roomID.toLong(), liveInfo.recordToken ?: "")
        } else {
            manager.createLocalReplayRoom(this, downloadModel, signalModel)
        }
        val player = manager.createViewPlay(this, lifecycle)
        pbRoom.bindPlayer(player)
        videoView = manager.createVideoView(this)
        videoView.initPlayer(player)
        pptView = manager.createPPTView(this)
        pptView.attachRoom(pbRoom)
        replayPPTContainer.attachPBRoom(pbRoom)
        replayPPTContainer.addPPTView(pptView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        binding.replayDragCardLayout.addView(videoView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // Creates the study record for this media, falling back to the logged-in user's uid when
        // liveInfo has none.
        videoLookInfo = VideoLookInfoUtils.getInstance().insertStudyRecord(liveInfo.uid
                ?: UserInfo.getInstance().uid.toString(), liveInfo.mediaId, 2)

        // Sent before launch, with the title passed as event -80037; the launch callbacks below
        // follow up with -60001 on success or -60002 on error.
        replayPPTContainer.componentContainer.dispatchPlayEvent(-60000, null)
        replayPPTContainer.componentContainer.dispatchCustomEvent(-80037, BundlePool.obtain(liveInfo.title))
        // Launch is asynchronous; everything that needs a live room waits for onLaunchSuccess.
        pbRoom.enterRoom(object : PBRoom.LaunchListener {
            override fun onLaunchSuccess(room: PBRoom) {
                settingViewModel.replayConnectionSuccess.value = true
                replayViewModel.pbRoom = room
                replayViewModel.subscribe()
                replayViewModel.actionNavigateToMain.value = true
                // Replay-time statistics start only if a study record was created.
                videoLookInfo?.let { LearningRecordStatisticsManager().startStatisticsReplayTime(it) }
                replayPPTContainer.componentContainer.dispatchPlayEvent(-60001, null)
                replayPPTContainer.componentContainer.dispatchCustomEvent(-80006, null)
            }

            override fun onLaunchError(error: LPError) {
                LogUtils.eTag("replay", "进入回放出错:${error.code}")
                replayPPTContainer.componentContainer.dispatchPlayEvent(-60002, null)
            }
        })
    }

    /**
     * 准备好后定位到上次播放的位置
     */
    private fun locateLastPosition() {
        // The saved float position is truncated, so 12.7 seeks to 12, and anything below 1 leaves
        // playback at the start.
        val last = videoLookInfo?.videoPlayeProgress?.toInt() ?: 0
        if (last > 0) {
            replayPPTContainer.seek(last)
            settingViewModel.replayActionShowLocation.value = true
        }
    }

    private fun changeSpeed(videoSpeedInfo: VideoSpeedInfo) {
        // Applies the rate to the player, stores it in the study record for the next save, and
        // tells the container's components through event -80059.
        replayPPTContainer.setPlayRate(videoSpeedInfo.speed)
        videoLookInfo?.speed = videoSpeedInfo.speed
        replayPPTContainer.componentContainer.dispatchCustomEvent(-80059, BundlePool.obtain(videoSpeedInfo))
    }

    private fun getLiveHomeWork() {
        CommonEduApiLoader().getLiveHomeWork(liveInfo.mediaId).subscribe(ReplayActivityGetLiveHomeWorkClosure(this))
    }

    private fun switchDragViewDisplay() {
        binding.replayDragCardLayout.visibility = if (binding.replayDragCardLayout.visibility == View.GONE) View.VISIBLE else View.GONE
    }

    private fun switchPPTAndVideo() {
        // With pptContainerIsPPT true, the video goes into the main container and the PPT into the
        // card; when it is false, the reverse happens.
        val inContainer: View = if (pptContainerIsPPT) videoView else pptView
        val inCard: View = if (pptContainerIsPPT) pptView else videoView
        // A View that still has a parent cannot be added to another one, so the card is emptied
        // and the incoming container view is detached from its old parent before both are
        // re-added.
        binding.replayDragCardLayout.removeAllViews()
        (inContainer.parent as? ViewGroup)?.removeView(inContainer)
        replayPPTContainer.addPPTView(inContainer, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        binding.replayDragCardLayout.addView(inCard, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Flipped last so that the flag describes the layout just built.
        pptContainerIsPPT = !pptContainerIsPPT
    }

    override fun requestLayout(isLandscape: Boolean) {
        super.requestLayout(isLandscape)
        val params = binding.replayTopLayout.layoutParams
        // Landscape fills the screen; portrait restores the same 16:9 sizing as initView.
        if (isLandscape) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            params.width = ScreenUtils.getScreenWidth()
            params.height = (params.width * 9) / 16
        }
        binding.replayTopLayout.layoutParams = params
    }

    override fun onPause() {
        super.onPause()
        // Playback keeps running in the background only when LiveSDKWithUI.isAudioBackOpen is set.
        if (!LiveSDKWithUI.isAudioBackOpen) replayPPTContainer.pauseVideo()
        // Saving on every pause persists the latest position and speed gathered from events.
        videoLookInfo?.let { VideoLookInfoUtils.getInstance().updateRecord(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        replayPPTContainer.onDestroy()
        pbRoom.quitRoom()
        LearningRecordStatisticsManager().stopStatisticsTimer()
    }
}
