/*
 * Decides what happens when a recorded lesson ends. The server's needRemind flag is copied into
 * activity.isClock. If it is set, a check-in dialog naming the lesson is shown; in every other
 * case, including errors and failures, the activity finishes. Confirming the dialog hands off to
 * activity.checkTaskByResource().
 */
package com.zalnotec.bjy_livemodule.activity

import android.text.Html
import com.blankj.utilcode.util.LogUtils
import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.dialog.LessonClockInDialog
import com.ixrovia.common.entity.ClockRemindInfo
import com.ixrovia.common.http.BaseResponse

class RecordActivityGetClockRemindClosure internal constructor(private val activity: RecordActivity) :
    DefaultObserver<BaseResponse<ClockRemindInfo>>(activity, false) {

    override fun onSuccess(response: BaseResponse<ClockRemindInfo>) {
        if (response.isOk) {
            val remindInfo = response.result
            // isClock is written before the branch, so later readers see the server's answer even
            // when the activity is finishing.
            activity.isClock = remindInfo.needRemind
            if (activity.isClock) {
                // The title comes from lessonInfo, which RecordActivityGetLessonInfoClosure fills.
                // If lessonInfo has not loaded yet, the template inserts the text "null". Calling
                // toString() on the fromHtml result drops the font styling, so the dialog receives
                // plain text.
                val clockHint = ("<font color='#3A74FF'>${activity.recordViewModel.lessonInfo.value?.title}</font>已学完，是否确" +
                        " 认打卡").let {
                    Html.fromHtml(it).toString()
                }
                val dialog = LessonClockInDialog(activity, clockHint)
                dialog.setButtonOnClickListener(object :
                    LessonClockInDialog.ButtonOnClickListener {
                    override fun onCancel() {
                    }

                    // Only confirm acts; onCancel is empty, so cancelling leaves the activity
                    // open.
                    override fun onConfirm() {
                        activity.checkTaskByResource()
                    }
                })
                // With setCancelable(false), back or an outside touch cannot close the dialog, so
                // a button must be chosen.
                dialog.setCancelable(false)
                dialog.show()
            } else {
                activity.finish()
            }
        } else {
            LogUtils.eTag("error:${response.msg}")
            activity.finish()
        }

    }

    override fun onFail(e: Throwable?) {
        LogUtils.eTag("error:${e}")
        activity.finish()
    }
}
