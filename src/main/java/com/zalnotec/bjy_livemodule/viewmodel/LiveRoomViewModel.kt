/*
 * Turns live room streams into values on RouterViewModel's LiveData. subscribe adds one
 * subscription per stream to compositeDisposable. Each stream is moved to the main thread first,
 * because LiveData.setValue must be called there.
 */
package com.zalnotec.bjy_livemodule.viewmodel

import com.baijiayun.livecore.context.LPConstants
import com.zalnotec.bjy_livemodule.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 直播间状态：上下课、老师进入、在线人数、主讲人的音视频流，转给 RouterViewModel 的观察者
 */
class LiveRoomViewModel(private val routerViewModel: RouterViewModel) : BaseViewModel() {

    override fun subscribe() {
        val liveRoom = routerViewModel.liveRoom
        compositeDisposable.add(liveRoom.observableOfClassStart.observeOn(AndroidSchedulers.mainThread()).subscribe {
            // isClassStarted uses 1 for class started and 2 for class ended.
            routerViewModel.isClassStarted.value = 1
        })
        compositeDisposable.add(liveRoom.observableOfClassEnd.observeOn(AndroidSchedulers.mainThread()).subscribe {
            routerViewModel.isClassStarted.value = 2
        })
        compositeDisposable.add(liveRoom.observableOfUserIn.observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Only teacher arrivals are forwarded. The teacher's number goes to actionPresenterIn.
            if (it.type == LPConstants.LPUserType.Teacher) {
                routerViewModel.showTeacherIn.value = true
                routerViewModel.actionPresenterIn.value = it.number
            }
        })
        compositeDisposable.add(liveRoom.observableOfUserNumberChange.observeOn(AndroidSchedulers.mainThread()).subscribe {
            routerViewModel.onLineUserCount.value = it
        })
        compositeDisposable.add(liveRoom.observableOfMediaPublish.observeOn(AndroidSchedulers.mainThread()).subscribe {
            routerViewModel.notifyRemotePlayableChanged.value = it
        })
    }
}
