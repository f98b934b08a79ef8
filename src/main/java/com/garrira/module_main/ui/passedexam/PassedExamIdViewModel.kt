/*
 * Sends one user-profile field update. The field name and its new value are each wrapped as a
 * multipart/form-data request body and passed to CommonEduApiLoader.modifyUserField. The response
 * is only logged on success or failure; nothing is returned or published, so callers cannot
 * observe the outcome.
 */
package com.garrira.module_main.ui.passedexam

import android.content.Context
import android.util.Log

import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.LogUtils
import com.ixrovia.common.api.CommonEduApiLoader
import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.http.BaseResponse

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class PassedExamIdViewModel : ViewModel() {
    fun modifyUserField(context: Context, field: String, value: String) {
        val userField = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), field)
        // Despite its name, this body carries the value argument, whichever field is being
        // changed.
        val nickName = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), value)
        CommonEduApiLoader().modifyUserField(userField, nickName)
            .subscribe(object : DefaultObserver<BaseResponse<Any>>(context, false) {
                override fun onSuccess(entity: BaseResponse<Any>) {
                    Log.i("kkkk", "onSuccess: --222--"+entity.code)
                    entity.isOk
                }

                override fun onFail(throwable: Throwable?) {
                    Log.i("kkkkkk", "onFail: -----$throwable")
                    LogUtils.eTag("error:$throwable")
                }
            })
    }
}
