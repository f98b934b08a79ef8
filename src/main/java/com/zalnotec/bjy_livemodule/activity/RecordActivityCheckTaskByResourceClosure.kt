/*
 * Handles the reply to a study-plan check-in from RecordActivity. An OK reply shows a success
 * toast and a non-OK reply shows a failure toast. A transport failure is only logged.
 */
package com.zalnotec.bjy_livemodule.activity

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.http.BaseResponse

class RecordActivityCheckTaskByResourceClosure internal constructor(private val activity:RecordActivity) : DefaultObserver<BaseResponse<Any>>(activity, false){

    override fun onSuccess(response: BaseResponse<Any>) {
        if (response.isOk){
            ToastUtils.showShort("学习计划打卡成功")
        }else{
            ToastUtils.showShort("学习计划打卡失败")
        }
        // The activity finishes on every outcome, for both OK and non-OK replies and, in onFail,
        // for failures too.
        activity.finish()
    }

    override fun onFail(e: Throwable?) {
        LogUtils.eTag("error:${e}")
        activity.finish()
    }
}
