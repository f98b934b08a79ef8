/*
 * Holds the home screen's state as LiveData and loads its two remote data sets, adverts and a
 * paged list of courses with free lessons, through UserInfoApiLoader. Each request subscribes a
 * DefaultObserver built with the caller's Context. On success with isOk, the observer publishes
 * the result into advertInfo or lessonList. Otherwise it shows response.msg as a toast. On failure
 * it logs the throwable and toasts its text. Screens read results only by observing these LiveData
 * fields.
 */
package com.garrira.module_main.ui.home

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.garrira.module_main.api.UserInfoApiLoader
import com.garrira.module_main.bean.AdvertInfo
import com.garrira.module_main.bean.LessonItem
import com.garrira.module_main.bean.lessonInfo
import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.http.BaseResponse
import com.ixrovia.common.utils.ToastUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class HomeViewModel : ViewModel() {
    /**
     * Mutable backing field for the label; only the read-only text view of it is public.
     */
    private val _text = MutableLiveData<String>().apply {
        value = "初级会计职称"
    }
    val text: LiveData<String> = _text

    val examId = "1"
    val platform = "1"
    val position_ids = "1,2,3,4"
    val advertInfo = MutableLiveData<AdvertInfo>()
    val lessonList = MutableLiveData<List<LessonItem>>()
    fun getAdvert(context: Context, position_ids:String, examId:String, platform:String){
        UserInfoApiLoader().getAdvert(position_ids, examId, platform).subscribe(object :
            DefaultObserver<BaseResponse<AdvertInfo>>(context, false) {
            override fun onSuccess(response: BaseResponse<AdvertInfo>) {
                if (response.isOk){
                    // setValue is used, so this callback must run on the main thread.
                    advertInfo.value = response.result
                }else {
                    ToastUtils.showToast(response.msg, context)
                }
            }

            override fun onFail(throwable: Throwable?) {
                LogUtils.eTag("error:${throwable}")
                ToastUtils.showToast(throwable.toString(), context)
            }
        })
    }

    /**
     * The three arguments are packed into a map and sent as a JSON request body. For example,
     * examTypeID 3, page 1 and pageSize 10 give {"examTypeID":3,"page":1,"pageSize":10}, with key
     * order following HashMap iteration.
     */
    fun getHasFreeLessonCourseListByPage(context: Context,examTypeID: Int, page:Int, pageSize: Int){
            val gson = Gson()
            val params : MutableMap<String, Any> = HashMap()
            params["examTypeID"] = examTypeID
            params["page"] = page
            params["pageSize"] = pageSize
            val requestBody = gson.toJson(params)
                .toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
        UserInfoApiLoader().getHasFreeLessonCourseListByPage(requestBody).subscribe(object : DefaultObserver<BaseResponse<lessonInfo>>(context, true) {
            override fun onSuccess(response: BaseResponse<lessonInfo>) {
                if (response.isOk){
                    // Each successful call replaces lessonList with that page's items; earlier
                    // pages are not appended.
                    lessonList.value= response.result.list
                }else {
                    ToastUtils.showToast(response.msg, context)
                }
            }

            override fun onFail(throwable: Throwable?) {
                LogUtils.eTag("error:${throwable}")
                ToastUtils.showToast(throwable.toString(), context)
            }

        })
    }

}
