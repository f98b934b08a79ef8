/*
 * Implements `IReplay` by handing each request to the playback SDK. Online rooms are built from a
 * class id, an optional session id and a token. Offline rooms are built from downloaded models.
 * The video view is created directly. The PPT view and the video player are also created here,
 * with their display, logging and playback options applied before they are returned.
 */
package com.zalnotec.bjy_livemodule.manager

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.baijiayun.BJYPlayerSDK
import com.baijiayun.constant.VideoDefinition
import com.baijiayun.download.DownloadModel
import com.baijiayun.playback.PBRoom
import com.baijiayun.playback.ppt.PPTView
import com.baijiayun.videoplayer.IBJYVideoPlayer
import com.baijiayun.videoplayer.VideoPlayerFactory
import com.blankj.utilcode.util.LogUtils
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.listener.IReplay
import com.zalnotec.bjy_livemodule.widget.replay.BJYReplayVideoView

class BJYReplayManager : IReplay{
    override fun createReplayRoom(
        context: Context,
        classId: Long,
        sessionId: Long,
        token: String
    ):PBRoom {
       // Opens a replay of one specific session within the class.
       return BJYPlayerSDK.newPlaybackRoom(context,classId,sessionId,token)
    }

    override fun createReplayRoom(context: Context, classId: Long, token: String): PBRoom {
        // Same as above, but without a session id.
        return BJYPlayerSDK.newPlaybackRoom(context,classId,token)
    }

    override fun createLocalReplayRoom(
        context: Context,
        downloadModel: DownloadModel,
        signalDownloadModel: DownloadModel
    ): PBRoom {
        return BJYPlayerSDK.newPlaybackRoom(context,downloadModel,signalDownloadModel)
    }

    override fun createPPTView(context: Context):PPTView {
       return PPTView(context).apply {
            // The PPT view gets a white background. Load start, finish and error events are only
            // logged under the "replay" tag, so callers are not told when a PPT fails to load.
            this.background = context.getDrawable(R.color.white)
            this.setPPTErrorListener(object :PPTView.OnPPTErrorListener{
                override fun onAnimPPTLoadError(errorCode: Int, description: String?) {
                    LogUtils.eTag("replay","ppt加载失败$errorCode,${description}")
                }

                override fun onAnimPPTLoadFinish() {
                    LogUtils.eTag("replay","ppt加载成功")
                }

                override fun onAnimPPTLoadStart() {
                    LogUtils.eTag("replay","ppt开始加载")

                }

            })
        }
    }

    override fun createVideoView(context: Context): BJYReplayVideoView {
        return BJYReplayVideoView(context)
    }

    override fun createViewPlay(context: Context, lifecycle: Lifecycle):IBJYVideoPlayer {
        // The player does not loop, keeps audio playing in the background and resumes from the
        // saved position. It picks the first definition it can from 1080P down to SD, and it is
        // bound to the given lifecycle.
        return VideoPlayerFactory.Builder().setSupportLooping(false)
                .setSupportBackgroundAudio(true)
                .setSupportBreakPointPlay(true)
                //清晰度优先顺序
                .setPreferredDefinitions(listOf(VideoDefinition._1080P,VideoDefinition._720P,VideoDefinition.SHD,VideoDefinition.HD,VideoDefinition.SD))
                .setContext(context)
                .setLifecycle(lifecycle).build()

    }

}
