/*
 * Holds live-room state as LiveData fields that one part of the UI sets and others observe. The
 * room and the viewing record are assigned after construction. Callers check isLiveRoomInitialized
 * before reading liveRoom, and set videoLookInfo before starting the learning-time statistics.
 */
package com.zalnotec.bjy_livemodule.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.ixrovia.common.bean.WebcastRating
import com.ixrovia.common.entity.LiveGoodsInfo
import com.ixrovia.common.greenDao.entity.VideoLookInfo
import com.ixrovia.common.manager.LearningRecordStatisticsManager

class RouterViewModel : ViewModel() {

    /**
     * Reads the lateinit flag, so callers can test for a room without the
     * UninitializedPropertyAccessException that reading liveRoom too early would throw.
     */
    val isLiveRoomInitialized: Boolean
        get() = ::liveRoom.isInitialized

    lateinit var videoLookInfo: VideoLookInfo

    lateinit var liveRoom: LiveRoom

    var liveRoomChange: MutableLiveData<Unit?> = MutableLiveData()

    var actionNavigateToMain: MutableLiveData<Boolean> = MutableLiveData()

    val isClassStarted = MutableLiveData<Int>()

    var isReConnect = false

    val showTeacherIn = MutableLiveData<Boolean>()
    val showPresenterIn = MutableLiveData<Unit>()
    val actionReEnterRoom = MutableLiveData<Pair<Boolean, Boolean>>()

    val onLineUserCount = MutableLiveData<Int>()
    var enterRoomSuccess = false
    val actionPresenterIn = MutableLiveData<String>()
    val notifyRemotePlayableChanged = MutableLiveData<IMediaModel>()
    val ratingBubbleState = MutableLiveData<Boolean>()
    val liveRatingInfo = MutableLiveData<WebcastRating>()
    val liveGoodsInfo = MutableLiveData<LiveGoodsInfo>()
    val liveGoodsState = MutableLiveData<Boolean>()
    val switchPPTVideo = MutableLiveData<Boolean>()

    val bjyMediaId = MutableLiveData<String>()

    init {
        // Seeds 0 so the first observer receives a value before any class-state update is posted.
        isClassStarted.value = 0
    }

    /**
     * 开始统计直播学习时长
     *
     */
    fun startStatisticsLiveTime()
    {
        // Throws if videoLookInfo has not been assigned yet; each call builds a new manager
        // instance.
        LearningRecordStatisticsManager().startStatisticsLiveTime(videoLookInfo)
    }

    /**
     * 停止统计定时器
     *
     */
    fun stopStatisticsLiveTimer()
    {
        LearningRecordStatisticsManager().stopStatisticsTimer()
    }

}
