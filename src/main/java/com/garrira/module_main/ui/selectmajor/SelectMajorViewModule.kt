/*
 * Runs the major screen's two network calls. One is a keyword search whose result is published
 * through majorList. The other saves one user field as two multipart text parts. Failures are only
 * logged, and responses that are not OK are ignored.
 */
package com.garrira.module_main.ui.selectmajor

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.LogUtils
import com.ixrovia.common.api.CommonEduApiLoader
import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.http.BaseResponse
import com.ixrovia.common.utils.ToastUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class SelectMajorViewModule : ViewModel() {

    /**
     * Observed by SelectMajorActivity, and set only when a search response is OK.
     */
    var majorList : MutableLiveData<List<Major>> =MutableLiveData()


    fun getMajor(context: Context, keyword: String) {
        // An empty keyword sends no request, so clearing the field keeps the last shown list.
        if(keyword.length == 0) return
        CommonEduApiLoader()
            .getMajor(keyword)
            .subscribe(object :DefaultObserver<BaseResponse<MajorInfo>>(context,false){
                override fun onSuccess(response: BaseResponse<MajorInfo>) {
                    if (response.isOk) {
                        majorList.value = response.result.list
                    }
                }

                override fun onFail(e: Throwable) {
                    Log.i("kkkkkk","onFail: -----$e")
                    LogUtils.eTag("error:$e")
                }

            })
    }


    fun modifyUserField(context: Context, field: String, value: String) {

        // The field name and its value are each sent as a separate body with the
        // multipart/form-data media type.
        var textField =
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), field)
        var textValue =
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), value)
        CommonEduApiLoader()
            .modifyUserField(textField,textValue)
            .subscribe(object :DefaultObserver<BaseResponse<Any>>(context,false){
                override fun onSuccess(response: BaseResponse<Any>) {
                    // The success toast appears only for an OK response. A response that is not OK
                    // gives no feedback.
                    if (response.isOk) {
                        ToastUtils.showToast("保存成功",context)
                    }
                }

                override fun onFail(e: Throwable) {
                    LogUtils.eTag("error:$e")
                }

            })
    }

}
