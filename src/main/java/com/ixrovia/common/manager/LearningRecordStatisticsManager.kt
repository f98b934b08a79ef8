/*
 * Counts learning time for live, replay and recorded playback on a one-second Timer, saves the
 * running total through VideoLookInfoUtils and uploads it through CommonEduApiLoader. Each start
 * method builds the same tick loop: increment duration, add to videoLookInfo.uploadLookTime,
 * persist every saveInterval ticks and upload every uploadInterval ticks. Live playback also sends
 * a websocket watching message. recordTimer and duration live in the companion object, so every
 * instance shares one timer, and a start call while a timer exists does nothing.
 * stopStatisticsTimer must run before a new session can begin.
 */
package com.ixrovia.common.manager

import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.ixrovia.common.api.CommonEduApiLoader
import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.bean.VideoLearnTimeParams
import com.ixrovia.common.entity.PlayStateInfo
import com.ixrovia.common.greenDao.entity.VideoLookInfo
import com.ixrovia.common.greenDao.utils.VideoLookInfoUtils
import com.ixrovia.common.http.BaseResponse
import com.ixrovia.common.http.websocket.WebSocketHelper
import java.util.Timer
import java.util.TimerTask

/**
 * @Description: 学习记录服务
 */
class LearningRecordStatisticsManager {

    /**
     * 开始统计 直播 学习记录
     */
    fun startStatisticsLiveTime(videoLookInfo: VideoLookInfo) {
        LogUtils.eTag("live", "开始统计 直播 学习记录-----------------------------")
        // Guards against a second timer; while another session's timer is still running, the
        // passed videoLookInfo is ignored.
        if (recordTimer == null) {
            duration = 0
            recordTimer = Timer()
            // The first tick runs after one second, then once per second on the Timer's own
            // thread, so all counting below happens off the caller's thread.
            recordTimer?.schedule(object : TimerTask() {
                override fun run() {
                    duration++
                    //每五秒 将上传的时间保存到数据库
                    if (duration % saveInterval == 0) {
                        // Live time is credited in five-second chunks at each save, not per tick,
                        // so seconds after the last multiple of five are not counted when the
                        // timer stops.
                        videoLookInfo.uploadLookTime += saveInterval
                        VideoLookInfoUtils.getInstance().updateRecord(videoLookInfo)
                    }
                    //每15秒 上传后台
                    if (duration % uploadInterval == 0) {
                        // Snapshot the total being sent; ticks that run while the request is
                        // pending keep adding to uploadLookTime.
                        val beforeUploadTime = videoLookInfo.uploadLookTime
                        CommonEduApiLoader().uploadVideoLearnTime(
                            VideoLearnTimeParams(
                                videoLookInfo.type,
                                videoLookInfo.courseId,
                                videoLookInfo.uploadLookTime,
                                videoLookInfo.speed,
                                videoLookInfo.videoPlayeProgress.toInt()
                            )
                        )
                            .subscribe(object : DefaultObserver<BaseResponse<Any>>(null, false) {
                                override fun onSuccess(response: BaseResponse<Any>) {
                                    // Subtract only what was sent and keep the time added during
                                    // the request: if 15 was sent and the total grew to 20
                                    // meanwhile, 5 remains.
                                    videoLookInfo.uploadLookTime -= beforeUploadTime
                                    VideoLookInfoUtils.getInstance().updateRecord(videoLookInfo)
                                }

                                // On failure the total is left as it is, so the next upload at
                                // tick 30 sends it again together with the newer seconds.
                                override fun onFail(e: Throwable) {
                                    LogUtils.eTag("live", "统计观看直播时长的定时器，上传后台失败")
                                }

                            })
                    }

                    //每25秒 发送socket观看时间
                    if (duration % watchingInterval == 0) {
                        LogUtils.eTag("live", "socket 发送观看时间")
                        // Runs at ticks 25, 50, 75 and so on, independent of saving and uploading;
                        // at tick 75 all three actions fire, since 75 is a multiple of 5, 15 and
                        // 25.
                        WebSocketHelper.getInstance().sendWatchingLive(videoLookInfo.courseId)
                    }
                }
            }, 1000, 1000)
        }
    }

    /**
     * 开始统计 回放 学习记录
     */
    fun startStatisticsReplayTime(videoLookInfo: VideoLookInfo) {
        LogUtils.eTag("live", "开始统计 回放 学习记录-----------------------------")
        if (recordTimer == null) {
            duration = 0
            recordTimer = Timer()
            recordTimer?.schedule(object : TimerTask() {
                override fun run() {
                    ++duration
                    // Replay credits speed on every tick, so at speed 2 ten seconds of wall time
                    // add 20; the total is only persisted every five ticks.
                    videoLookInfo.uploadLookTime += videoLookInfo.speed

                    //每五秒 将上传的时间保存到数据库
                    if (duration % saveInterval == 0) {
                        VideoLookInfoUtils.getInstance().updateRecord(videoLookInfo)
                    }
                    // Upload every 15 ticks with the same snapshot-and-subtract handling as the
                    // live timer.
                    if (duration % uploadInterval == 0) {
                        val beforeUploadTime = videoLookInfo.uploadLookTime
                        CommonEduApiLoader().uploadVideoLearnTime(
                            VideoLearnTimeParams(
                                videoLookInfo.type,
                                videoLookInfo.courseId,
                                videoLookInfo.uploadLookTime,
                                videoLookInfo.speed,
                                videoLookInfo.videoPlayeProgress.toInt()
                            )
                        )
                            .subscribe(object : DefaultObserver<BaseResponse<Any>>(null, false) {
                                override fun onSuccess(response: BaseResponse<Any>) {
                                    videoLookInfo.uploadLookTime -= beforeUploadTime
                                    VideoLookInfoUtils.getInstance().updateRecord(videoLookInfo)
                                }

                                override fun onFail(e: Throwable) {
                                    LogUtils.eTag("live", "统计观看直播时长的定时器，上传后台失败$e")
                                }

                            })
                    }
                }
            }, 1000, 1000)
        }
    }

    /**
     * 开始统计 录播 学习记录
     */
    fun startStatisticsRecordTime(videoLookInfo: VideoLookInfo, playStateInfo: PlayStateInfo) {
        LogUtils.eTag("live", "开始统计 回放 学习记录-----------------------------")
        if (recordTimer == null) {
            duration = 0
            recordTimer = Timer()
            recordTimer?.schedule(object : TimerTask() {
                // uploading is cleared from the observer callbacks and read on the timer thread,
                // hence volatile.
                @Volatile
                private var uploading = false

                // Set once an end-state upload has started, so states 5, 4 or 8 trigger only one
                // extra upload until playback resumes.
                @Volatile
                private var endUploadStarted = false

                override fun run() {
                    ++duration
                    Log.i(
                        "kkkk", "run: --播放状态-${playStateInfo.playState}" +
                                "倍速${videoLookInfo.speed}" +
                                "进度${videoLookInfo.videoPlayeProgress}" +
                                "进度int--${videoLookInfo.videoPlayeProgress.toInt() / 1000}" +
                                "times---${videoLookInfo.uploadLookTime}"
                    )
                    //播放状态为 3 或 7 时按倍速累计观看时长
                    if (playStateInfo.playState == 3
                        || playStateInfo.playState == 7
                    ) {
                        // Only states 3 and 7 add time; in any other state the total stays frozen,
                        // but ticks and the periodic saves continue.
                        videoLookInfo.uploadLookTime += videoLookInfo.speed
                        // Resuming playback re-arms the end-of-playback upload for the next stop.
                        endUploadStarted = false
                    }

                    //每五秒 将上传的时间保存到数据库
                    if (duration % saveInterval == 0) {
                        VideoLookInfoUtils.getInstance().updateRecord(videoLookInfo)
                    }
                    //每15秒，或播放状态为 5、4、8 时 上传后台
                    val ended = playStateInfo.playState == 5
                        || playStateInfo.playState == 4
                        || playStateInfo.playState == 8
                    // Upload on every 15th tick, or once on entering an end state, but never while
                    // a request is outstanding; a 15th tick that lands during a pending request is
                    // skipped until the next multiple of 15.
                    if (!uploading && (duration % uploadInterval == 0 || (ended && !endUploadStarted))) {
                        if (ended) endUploadStarted = true
                        uploading = true
                        val beforeUploadTime = videoLookInfo.uploadLookTime
                        // Progress is divided by 1000 before sending, so 65432 becomes 65.
                        CommonEduApiLoader().uploadVideoLearnTime(
                            VideoLearnTimeParams(
                                videoLookInfo.type,
                                videoLookInfo.courseId,
                                videoLookInfo.uploadLookTime,
                                videoLookInfo.speed,
                                videoLookInfo.videoPlayeProgress.toInt() / 1000
                            )
                        )
                            .subscribe(object : DefaultObserver<BaseResponse<Any>>(null, false) {
                                override fun onSuccess(response: BaseResponse<Any>) {
                                    LogUtils.eTag("live", "统计观看录播时长的定时器，上传后台成功")
                                    uploading = false
                                    // If playback is still in an end state when the response
                                    // arrives, the whole session stops here; the subtraction and
                                    // save below still run afterwards.
                                    if (playStateInfo.playState == 5
                                        || playStateInfo.playState == 4
                                        || playStateInfo.playState == 8
                                    ) {
                                        stopStatisticsTimer()
                                    }
                                    videoLookInfo.uploadLookTime -= beforeUploadTime
                                    Log.i(
                                        "kkkkk", "onSuccess: ---上传完毕${videoLookInfo.uploadLookTime}"
                                    )
                                    VideoLookInfoUtils.getInstance().updateRecord(videoLookInfo)
                                }

                                override fun onFail(e: Throwable) {
                                    LogUtils.eTag("live", "统计观看录播时长的定时器，上传后台失败$e")
                                    // Clearing the flag lets the next 15th tick retry; a failed
                                    // end upload is not repeated, because endUploadStarted stays
                                    // set.
                                    uploading = false
                                }

                            })
                    }
                }
            }, 1000, 1000)
        }
    }


    /**
     * 结束统计录播、直播回放学习记录
     */
    fun stopStatisticsTimer() {
        LogUtils.eTag("live", "定时器取消")
        if (recordTimer != null) {
            // cancel lets a task that is already running finish but schedules no further ticks.
            recordTimer!!.cancel()
        }
        // Clearing the shared reference lets the next start call create a fresh timer; calling
        // stop when no timer exists only writes the log line.
        recordTimer = null
    }

    companion object {

        //每几秒保存到数据库
        private const val saveInterval = 5

        //每几秒上传后台
        private const val uploadInterval = 15

        //每多少秒发送socket观看时间
        private const val watchingInterval = 25

        /**
         * Shared by all instances; a non-null value means a session is counting.
         */
        private var recordTimer: Timer? = null

        /**
         * Ticks since the current timer started, reset to 0 by each start method; public and
         * shared across instances.
         */
        var duration: Int = 0
    }
}
