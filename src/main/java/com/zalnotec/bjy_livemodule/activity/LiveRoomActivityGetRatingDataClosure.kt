/*
 * Handles the reply to a rating-data request in the live room. It stores the rating in
 * routerViewModel.liveRatingInfo, and unless a finish-time check stops it, it closes the rating
 * bubble and opens the rating dialog. Non-OK replies and failures show a toast instead.
 */
package com.zalnotec.bjy_livemodule.activity

import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.zalnotec.bjy_livemodule.event.BundlePool
import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.bean.WebcastRating
import com.ixrovia.common.http.BaseResponse

class LiveRoomActivityGetRatingDataClosure internal constructor(private val activity: LiveRoomActivity,private val isFinish:Boolean) :
    DefaultObserver<BaseResponse<WebcastRating>>(activity, false) {

    override fun onSuccess(response: BaseResponse<WebcastRating>?) {
        if (response?.isOk == true) {
            // An OK reply with a null result does nothing at all, not even a toast.
            if (response.result != null) {
                activity.routerViewModel.liveRatingInfo.value = response.result
                // With isFinish set and a submit flag of false, the rating is kept but no dialog
                // opens. A null webcastRating or flag is not equal to false, so that case still
                // reaches the dialog.
                if (isFinish && activity.routerViewModel.liveRatingInfo.value?.webcastRating?.isCanSubmitRating == false){
                    return
                }
                // Event -80046 with false is sent first and the bubble state is cleared, both
                // before the dialog is shown.
                activity.livePPTContainer.componentContainer.dispatchCustomEvent(-80046,BundlePool.obtain(false))
                activity.routerViewModel.ratingBubbleState.value = false
                activity.showDialogFragment(activity.ratingFragment as DialogFragment)
            }
        } else {
            ToastUtils.showShort(response?.msg)
        }
    }

    override fun onFail(e: Throwable?) {
        ToastUtils.showShort(e.toString())
    }
}
