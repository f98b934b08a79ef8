/*
 * Talks to the backend for the industry screen. getAllUserIndustry loads the grouped industries
 * and publishes a successful result through industryResponse. modifyUserField sends one name and
 * value pair to update a user field. Failures are only logged, so the screen keeps whatever it
 * last showed.
 */
package com.garrira.module_main.ui.editIndustry

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.LogUtils
import com.garrira.module_main.api.UserInfoApiLoader
import com.ixrovia.common.api.CommonEduApiLoader
import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.http.BaseResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class EditUserInfoViewModel : ViewModel() {
    /**
     * Set only when a response is OK; the activity observes it to build its list.
     */
    val industryResponse = MutableLiveData<IndustryBean>()

    fun getAllUserIndustry(context: Context) {
        UserInfoApiLoader().getAllUserIndustry()
            .subscribe(object : DefaultObserver<BaseResponse<IndustryBean>>(context, true) {
                override fun onSuccess(response: BaseResponse<IndustryBean>) {
                    if (response.isOk()) {
                        Log.i("kkkk", "onSuccess: ------${response.result.userIndustry}")
                        industryResponse.value = response.result
                    }
                }

                override fun onFail(e: Throwable) {
                    LogUtils.eTag("error:$e")
                }
            })

    }

    /**
     * The industry screen calls this with the field "userIndustryID" and the chosen id as a
     * string.
     */
    fun modifyUserField(context: Context, field: String, value: String) {
        // The field name and its value are each wrapped as a RequestBody with the
        // multipart/form-data media type, the form in which modifyUserField receives them.
        val body: RequestBody =
            field.toRequestBody("multipart/form-data".toMediaTypeOrNull())

        val body1: RequestBody =
            value.toRequestBody("multipart/form-data".toMediaTypeOrNull())

        CommonEduApiLoader().modifyUserField(body, body1)
            .subscribe(object : DefaultObserver<BaseResponse<Any>>(context, false) {
                // The response is logged, but it changes no state and does not notify the caller.
                override fun onSuccess(response: BaseResponse<Any>) {
                    Log.i("kkkk", "onSuccess: --222--${response.code}")
                    response.isOk()
                }

                override fun onFail(e: Throwable) {
                    Log.i("kkkkkk", "onFail: -----$e")
                    LogUtils.eTag("error:$e")
                }
            })

    }

}
