/*
 * Observes the reply to an add-record request from RecordActivity. Only trouble is acted on:
 * non-OK replies and failures are logged, and nothing is shown to the user.
 */
package com.zalnotec.bjy_livemodule.activity

import com.blankj.utilcode.util.LogUtils
import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.http.BaseResponse

class RecordActivityAddRecordClosure internal constructor(private val activity:RecordActivity) : DefaultObserver<BaseResponse<Int>>(activity, false) {

    override fun onSuccess(response: BaseResponse<Int>) {
        // A successful reply carries an Int result that is not read here.
        if (!response.isOk){
            LogUtils.eTag("error:${response.msg}")
        }
    }

    override fun onFail(e: Throwable?) {
        LogUtils.eTag("error:${e}")
    }
}
