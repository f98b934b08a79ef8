/*
 * Sends one user profile field to the server as a form-data key and value pair. It closes the
 * calling activity when the response is OK.
 */
package com.garrira.module_main.ui.editname

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.LogUtils
import com.ixrovia.common.api.CommonEduApiLoader
import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.http.BaseResponse

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class EditUserNameViewModel: ViewModel(){

    /**
     * 0 selects the nickname and 1 the real name; the activity sets it from its intent.
     */
    var routerType:Int = 0


    fun modifyUserField(context: Context, field: String, value: String){
        val keyBody = field.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val valueBody = value.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        CommonEduApiLoader().modifyUserField(keyBody, valueBody)
                .subscribe(object : DefaultObserver<BaseResponse<Any>>(context, true) {
                    override fun onSuccess(response: BaseResponse<Any>) {
                        Log.i("kkkk", "onSuccess: --222--"+response.code)
                        if (response.isOk){
                            // context must be an Activity or the cast throws; an activity that is
                            // already finishing is not finished again.
                            if (!(context as Activity).isFinishing){
                                context.finish()
                            }
                        }
                    }

                    // Failures are only logged, so the activity stays open.
                    override fun onFail(e: Throwable?) {
                        Log.i("kkkkkk", "onFail: -----"+e)
                        LogUtils.eTag("error:$e")
                    }
                })
    }
}
