/*
 * Fetches two things for the study screen: a page of recent lessons and the course names for the
 * picker. Each result is published through LiveData that the fragment observes. Each call builds a
 * new loader and subscribes with a DefaultObserver. Only a response with isOk updates the
 * LiveData. Otherwise the server message, or the error, is shown as a toast and the previous value
 * stays.
 */
package com.garrira.module_main.ui.study

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.LogUtils
import com.garrira.module_main.api.UserInfoApiLoader
import com.garrira.module_main.bean.LessonSelect
import com.garrira.module_main.bean.LessonSelectItem
import com.garrira.module_main.bean.RecentLesson
import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.http.BaseResponse
import com.ixrovia.common.utils.ToastUtils

class StudyViewModel : ViewModel() {

    val lessonInfo = MutableLiveData<RecentLesson>()
    val allLessonList = MutableLiveData<List<LessonSelectItem>>()

    fun getRecentStudy(context: Context, page: Int, pageSize: Int) {
        UserInfoApiLoader().getRecentStudy(page, pageSize)
            .subscribe(object : DefaultObserver<BaseResponse<RecentLesson>>(context, false) {
                override fun onSuccess(t: BaseResponse<RecentLesson>) {
                    if (t.isOk) {
                        // Setting the value triggers the fragment observer, which replaces both
                        // lesson lists.
                        lessonInfo.value = t.result
                    } else
                        ToastUtils.showToast(t.msg, context)
                }

                // A failed request ends here; the throwable's text is logged and also shown to the
                // user.
                override fun onFail(t: Throwable?) {
                    LogUtils.eTag("error:$t")
                    ToastUtils.showToast(t.toString(), context)
                }
            })
    }

    fun getRecentStudyList(context: Context) {
        UserInfoApiLoader().getRecentStudyList()
            .subscribe(object : DefaultObserver<BaseResponse<LessonSelect>>(context, false) {
                override fun onSuccess(t: BaseResponse<LessonSelect>) {
                    if (t.isOk) {
                        // Only result.list is passed on; the fragment adds the "all" entry itself.
                        allLessonList.value = t.result.list
                    } else
                        ToastUtils.showToast(t.msg, context)
                }

                override fun onFail(t: Throwable?) {
                    LogUtils.eTag("error:$t")
                    ToastUtils.showToast(t.toString(), context)
                }
            })
    }

}
