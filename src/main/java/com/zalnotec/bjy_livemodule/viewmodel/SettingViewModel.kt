/*
 * Keeps screen and playback settings as LiveData: orientation, lock, live state, soft input and
 * replay controls. Change methods write these values, and plain getters read them with a default
 * when unset. The toggles build on those defaults, so toggling an unset flag stores true. Every
 * write uses setValue, so callers must be on the main thread.
 */
package com.zalnotec.bjy_livemodule.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixrovia.common.entity.NativeMapInfo

class SettingViewModel : ViewModel() {
    var isLandscape: MutableLiveData<Boolean> = MutableLiveData()
    var isLock: MutableLiveData<Boolean> = MutableLiveData()
    var refreshLive: MutableLiveData<Unit> = MutableLiveData()
    var liveState: MutableLiveData<Int> = MutableLiveData()
    var liveInfo: MutableLiveData<NativeMapInfo.LiveInfo> = MutableLiveData()

    val actionShowSendMessageFragment = MutableLiveData<Unit>()

    val hindSoftInput = MutableLiveData<Boolean>()

    val softInputState = MutableLiveData<Boolean>()

    val isVideoPause = MutableLiveData<Boolean>()
    var isOffline: MutableLiveData<Boolean> = MutableLiveData()

    //是否回放连接成功
    val replayConnectionSuccess = MutableLiveData<Boolean>()

    /**
     * The JVM name makes Java callers see getIsLandscape() returning a plain boolean; offline and
     * lock follow the same pattern.
     */
    @get:JvmName("getIsLandscape")
    val isLandscape_2: Boolean
        get() = if(isLandscape.value == null) false else isLandscape.value!!
    /**
     * Unlike the other flags, an unset offline state counts as true.
     */
    @get:JvmName("getIsOffline")
    val isOffline_2: Boolean
        get() = if(isOffline.value == null) true else isOffline.value!!
    @get:JvmName("getIsLock")
    val isLock_2: Boolean
        get() = if(isLock.value == null) false else isLock.value!!
    val liveState_2: Int
        get() = if(liveState.value == null) -70003 else liveState.value!!
    /**
     * An unset liveInfo yields a fresh empty LiveInfo on each read; it is not stored, so changes
     * made to it are lost.
     */
    val liveInfos: NativeMapInfo.LiveInfo
        get() = if(liveInfo.value == null) NativeMapInfo.LiveInfo() else liveInfo.value!!
 fun replayConnectionSuccess(): Boolean{
     return  if(replayConnectionSuccess.value == null) false else replayConnectionSuccess.value!!
 }
    var replayControllerVisibility = MutableLiveData<Boolean>()

    var replayActionShowLocation = MutableLiveData<Boolean>()

    fun changeLandscape()
    {
        isLandscape.value = !isLandscape_2
    }

    fun changeLock()
    {
        isLock.value = !isLock_2
    }

    fun changeRefreshLive()
    {
        // Writing the current value back still notifies every active observer, which is what
        // triggers the refresh.
        refreshLive.value = refreshLive.value
    }

    fun changeLiveState(type : Int)
    {
        liveState.value = type
    }

    fun changeLiveInfo(liveInfo : NativeMapInfo.LiveInfo)
    {
        this.liveInfo.value = liveInfo
    }

    fun changeVideoState(state : Boolean)
    {
        isVideoPause.value = state
    }
}
