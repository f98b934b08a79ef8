/*
 * Handles the reply to a live-homework request in the live room. An OK reply that holds at least
 * one question is forwarded to the PPT container's components as custom event -80063. Non-OK
 * replies and transport failures are only logged, so nothing on screen changes for them.
 */
package com.zalnotec.bjy_livemodule.activity

import android.os.Parcelable
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.zalnotec.bjy_livemodule.event.BundlePool
import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.entity.LiveHomeWorkInfo
import com.ixrovia.common.http.BaseResponse

class LiveRoomActivityGetLiveHomeWorkClosure internal constructor(private val activity: LiveRoomActivity) :
        DefaultObserver<BaseResponse<LiveHomeWorkInfo>>(activity, false) {

    override fun onSuccess(response: BaseResponse<LiveHomeWorkInfo>) {
        if (response.isOk) {
            Log.i("kkkk","onSuccess: --22222--${response.result.totalQuestionNum}")
            val testInfo = response.result
            // A question count of zero or less sends no event. The info goes out as a Parcelable,
            // so LiveHomeWorkInfo must implement it or the cast throws.
            if (testInfo.totalQuestionNum > 0) {
                // custom event carrying the homework info to the components
                activity.livePPTContainer.componentContainer.dispatchCustomEvent(-80063, BundlePool.obtain(testInfo as Parcelable))
            }
        } else {
            LogUtils.eTag("error:${response.msg}")
        }
    }

    override fun onFail(e: Throwable?) {
        LogUtils.eTag("error:${e}")
    }
}
