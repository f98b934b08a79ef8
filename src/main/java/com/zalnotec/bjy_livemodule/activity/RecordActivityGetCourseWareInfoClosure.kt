/*
 * Handles the courseware reply for RecordActivity. It logs the whole response as JSON, then stores
 * the result of an OK reply in recordViewModel.courseWareInfo. Errors are only logged.
 */
package com.zalnotec.bjy_livemodule.activity

import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.entity.CourseWareInfo
import com.ixrovia.common.http.BaseResponse

class RecordActivityGetCourseWareInfoClosure internal constructor(private val activity: RecordActivity) :
        DefaultObserver<BaseResponse<CourseWareInfo>>(activity, false) {

    override fun onSuccess(response: BaseResponse<CourseWareInfo>) {
        // The JSON dump runs before isOk is checked, so failed replies are printed as well.
        Log.i("kkkkk", "onSuccess: -------445454---------${Gson().toJson(response)}")
        if (response.isOk) {
            // Only an OK reply overwrites the stored courseware; after an error the previous value
            // stays.
            activity.recordViewModel.courseWareInfo.value = response.result
        } else {
            LogUtils.eTag("error:${response.msg}")
        }
    }

    override fun onFail(e: Throwable?) {
        LogUtils.eTag("error:${e}")
    }
}
