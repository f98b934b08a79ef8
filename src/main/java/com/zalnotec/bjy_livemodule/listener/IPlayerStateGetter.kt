package com.zalnotec.bjy_livemodule.listener

import com.baijiayun.videoplayer.player.PlayerStatus

/**
 * Description:获取播放器状态
 */
interface IPlayerStateGetter {
    val playerStatus : PlayerStatus // can get player status
    val currentPosition : Int // can get player current playing progress position
    val duration : Int // can get player video duration
    val bufferPercentage : Int // can get player video buffer percentage
    val playRate : Float  // can get player current rate
    /**
     * This is a function, unlike the properties above. It reports whether a local video is
     * playing.
     */
    fun isPlayLocalVideo() : Boolean
}
