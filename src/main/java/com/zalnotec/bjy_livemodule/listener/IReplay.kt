/*
 * Factory contract for building replay rooms, PPT views, video views and players. Callers can
 * obtain playback pieces from whatever implementation they are given.
 */
package com.zalnotec.bjy_livemodule.listener

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.baijiayun.download.DownloadModel
import com.baijiayun.playback.PBRoom
import com.baijiayun.playback.ppt.PPTView
import com.baijiayun.videoplayer.IBJYVideoPlayer
import com.zalnotec.bjy_livemodule.widget.replay.BJYReplayVideoView

interface IReplay {

    fun createReplayRoom(context: Context,classId:Long,sessionId:Long,token:String):PBRoom

    fun createReplayRoom(context: Context,classId:Long,token:String):PBRoom

    /**
     * Builds a replay room from two downloaded models for offline playback.
     */
    fun createLocalReplayRoom(context: Context, downloadModel:DownloadModel, signalDownloadModel: DownloadModel):PBRoom

    fun createPPTView(context: Context):PPTView

    fun createVideoView(context: Context):BJYReplayVideoView

    fun createViewPlay(context:Context,lifecycle: Lifecycle):IBJYVideoPlayer
}
