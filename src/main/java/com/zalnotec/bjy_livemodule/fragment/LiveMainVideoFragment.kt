/*
 * Hosts the live room's main video, with a container for the video view and a placeholder area.
 * Once actionNavigateToMain emits true, the placeholder layout is added. Each remote-playable
 * change either plays video into the view from CommonApplication.getVideoView and attaches it, or
 * switches to audio only and shows the user's camera cover. The video view is detached in onPause
 * and reattached in onResume. The two observeForever observers are removed in onDestroyView.
 */
package com.zalnotec.bjy_livemodule.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.models.LPUserModel
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.blankj.utilcode.util.LogUtils
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.base.LiveRoomBaseFragment
import com.ixrovia.common.CommonApplication
import com.ixrovia.common.utils.GlideHelper

class LiveMainVideoFragment : LiveRoomBaseFragment() {

    private val videoContainer by lazy {
        requireView().findViewById<FrameLayout>(R.id.video_container)
    }
    private val placeHolderContainer by lazy {
        requireView().findViewById<FrameLayout>(R.id.frame_placeholder)
    }
    private val placeHolderImg by lazy {
        requireView().findViewById<ImageView>(R.id.iv_placeholder)
    }
    /**
     * The container is passed only for layout params; attaching happens in addPlaceHolderView.
     */
    private val placeholderView: View by lazy {
        LayoutInflater.from(context).inflate(
            R.layout.video_placeholder_layout,
            placeHolderContainer,
            false
        )
    }
    /**
     * Taken from routerViewModel on first access and then cached, so later changes to liveRoom are
     * not seen.
     */
    private val liveRoom by lazy {
        routerViewModel.liveRoom
    }
    private val player by lazy {
        liveRoom.player
    }

    private val navigateToMainObserver: Observer<Boolean> by lazy {
        Observer { if (it) initSuccess() }
    }
    private val remotePlayableObserver: Observer<IMediaModel> by lazy {
        Observer { notifyRemotePlayableChange(it) }
    }

    companion object {
        fun newInstance(): LiveMainVideoFragment {
            val args = Bundle()
            val fragment = LiveMainVideoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun init(view: View) {
        super.init(view)
        // Sets surface rendering, fill aspect ratio and a hidden watermark. The other methods
        // fetch the view through the same getter to play into it and attach it.
        val lpVideoView = CommonApplication.getVideoView()
        lpVideoView.apply {
            setViewType(LPConstants.LPVideoViewType.SURFACE_VIEW)
            setAspectRatio(LPConstants.LPAspectRatio.Fill)
            setWaterMarkVisibility(View.INVISIBLE)
            background = resources.getDrawable(R.drawable.radius_18_ffffff)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_video
    }

    override fun observeActions() {
        routerViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
        routerViewModel.notifyRemotePlayableChanged.observeForever(remotePlayableObserver)
        // Bound to the fragment's lifecycle, unlike the two observers above, so it needs no manual
        // removal.
        routerViewModel.actionPresenterIn.observe(this, Observer {
            LogUtils.eTag("live", "首次获取主讲人:$it")
            showRemoteStatus(it.isNullOrEmpty())
        })
    }

    private fun initSuccess() {
        addPlaceHolderView()
    }

    override fun onPause() {
        super.onPause()
        // The video view stays detached while paused; onResume puts it back.
        videoContainer.removeAllViews()
    }

    override fun onResume() {
        super.onResume()
        addVideoView()
    }

    /**
     * 视频流状态发生改变
     */
    private fun notifyRemotePlayableChange(mediaModel: IMediaModel) {
        LogUtils.eTag("live", "视频流发生改变")
        val id = mediaModel.mediaId
        // Publishes the current stream id on routerViewModel for its other users.
        routerViewModel.bjyMediaId.value = id
        //是否开启视频
        if (mediaModel.isVideoOn) {
            player.playVideo(id, CommonApplication.getVideoView())
            addVideoView()
        } else {
            player.playAudio(id)
            videoContainer.removeAllViews()
            val user = mediaModel.user
            // The cover is loaded only for an LPUserModel; other user types leave the placeholder
            // image as it was.
            if (user is LPUserModel) {
                //显示封面
                GlideHelper.loadBitmap(context, user.cameraCover, placeHolderImg, GlideHelper.getCommonOptions())
            }
        }
    }

    private fun addVideoView() {
        // Clearing first keeps the video view from being added to this container twice, which
        // Android rejects for a view that already has a parent.
        videoContainer.removeAllViews()
        videoContainer.addView(CommonApplication.getVideoView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun change(forceId: String, definition: LPConstants.VideoDefinition) {
        // Forwards a definition switch for the stream forceId to the player.
        player.changeVideoDefinition(forceId, definition)
    }

    private fun showRemoteStatus(isLeave: Boolean, forceLeave: Boolean? = false) {
    }

    private fun addPlaceHolderView() {
        // Lets this run repeatedly: the cached placeholderView is detached before it is added
        // again.
        placeHolderContainer.removeAllViews()
        placeHolderContainer.addView(placeholderView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        routerViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
        // Without removal these observers keep firing after the view is gone and reach views
        // through requireView.
        routerViewModel.notifyRemotePlayableChanged.removeObserver(remotePlayableObserver)
    }
}
