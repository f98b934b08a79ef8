/*
 * Handles the lesson-info reply for RecordActivity. An OK reply's result goes into
 * recordViewModel.lessonInfo, and errors are only logged.
 */
package com.zalnotec.bjy_livemodule.activity

import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.entity.LessonInfo
import com.ixrovia.common.http.BaseResponse

class RecordActivityGetLessonInfoClosure internal constructor(private val activity: RecordActivity) :
    DefaultObserver<BaseResponse<LessonInfo>>(activity, false) {

    override fun onSuccess(response: BaseResponse<LessonInfo>) {
        if (response.isOk) {
            Log.i("kkkkkk", "onSuccess: -----${response.result.url}")
            // The stored lesson supplies the title that RecordActivityGetClockRemindClosure shows
            // in its check-in dialog.
            activity.recordViewModel.lessonInfo.value = response.result
        } else {
            LogUtils.eTag("error:${response.msg}")
        }
    }

    override fun onFail(e: Throwable?) {
        LogUtils.eTag("error:${e}")
    }
}
