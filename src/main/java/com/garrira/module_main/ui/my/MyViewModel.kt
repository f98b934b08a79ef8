/*
 * Loads the profile screen's data from the server into LiveData fields and sends profile edits
 * back. Dictionary data and the address list are each fetched by a separate request, and a
 * successful result is stored. The current user is written into the UserInfo singleton and
 * signalled through isGetUserInfo. Failures are only logged. Changing the avatar takes two
 * requests in order: uploadImage posts the file as a multipart part, and if the server returns a
 * non-empty URL it calls modifyUserField to save that URL under the avatar field.
 */
package com.garrira.module_main.ui.my

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.LogUtils
import com.garrira.module_main.api.UserInfoApiLoader
import com.garrira.module_main.ui.userinfo.UploadImage
import com.ixrovia.common.UserInfo
import com.ixrovia.common.api.CommonEduApiLoader
import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.entity.AddressInfoItem
import com.ixrovia.common.entity.UserDictInfo
import com.ixrovia.common.http.BaseResponse

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class MyViewModel : ViewModel() {
    val mUserDictInfo = MutableLiveData<UserDictInfo>()
    /**
     * Only ever set to true, after the shared UserInfo has been refreshed. It tells observers to
     * re-read that singleton and does not carry the data itself.
     */
    var isGetUserInfo = MutableLiveData<Boolean>()
    var addressList = MutableLiveData<List<AddressInfoItem>>()
    var avatarUrl = MutableLiveData<String>()
    /**
     * These callbacks show no toast, and a non-ok response leaves mUserDictInfo unset.
     */
    fun getInfoDict(context: Context) {
        CommonEduApiLoader().getInfoDict().subscribe(object :
            DefaultObserver<BaseResponse<UserDictInfo>>(context, false) {
            public override fun onSuccess(response: BaseResponse<UserDictInfo>) {
                if (response.isOk()) {
                    mUserDictInfo.value = response.result
                }
            }

            override fun onFail(e: Throwable) {
                LogUtils.eTag("error:${e}")
            }
        })
    }

    fun getUserInfo2(context: Context) {
        CommonEduApiLoader().getUserInfo2().subscribe(object :
            DefaultObserver<BaseResponse<UserInfo>>(context, false) {
            public override fun onSuccess(response: BaseResponse<UserInfo>) {
                if (response.isOk()) {
                    // The flag is set on the fetched object before the hand-off, so reSetUserInfo
                    // receives it already set.
                    response.result.isAutoLogin = true
                    UserInfo.getInstance().reSetUserInfo(response.result, false)
                    // Posted only after reSetUserInfo returns, so observers reading
                    // UserInfo.getInstance() see the new data.
                    isGetUserInfo.value = true
                }
            }

            override fun onFail(e: Throwable) {
                LogUtils.eTag("error:${e}")
            }
        })
    }

    fun getAddress(context: Context) {
        CommonEduApiLoader().getAddress().subscribe(object :
            DefaultObserver<BaseResponse<List<AddressInfoItem>>>(context, false) {
            public override fun onSuccess(response: BaseResponse<List<AddressInfoItem>>) {
                if (response.isOk()) {
                    addressList.value = response.result
                }
            }

            override fun onFail(e: Throwable) {
                LogUtils.eTag("error:${e}")
            }
        })
    }

    fun modifyUserField(context: Context, field: String, value: String) {
        // The field name and its value are sent as two separate multipart/form-data bodies, for
        // example field "avatar" with the uploaded URL as value.
        val body1 = field.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val body2 = value.toRequestBody("multipart/form-data".toMediaTypeOrNull())

        CommonEduApiLoader().modifyUserField(body1, body2).subscribe(object :
            DefaultObserver<BaseResponse<Any>>(context, true) {
            public override fun onSuccess(response: BaseResponse<Any>) {
                response.isOk()
            }

            override fun onFail(e: Throwable) {
                LogUtils.eTag("error:${e}")
            }
        })
    }

    fun uploadImage(context: Context, filePath: String?) {
        val file = File(filePath)
        // 使用RequestBody设置图片参数
        val requestFile =
            file.asRequestBody("application/octet-stream".toMediaTypeOrNull())
        // MultipartBody.Part，这里的partName是用file
        val body: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", file.name, requestFile)
        // Uses the module's own UserInfoApiLoader rather than the common loader. OkHttp reads the
        // file when the body is written, so it must still exist at filePath at that point.
        UserInfoApiLoader().uploadImage(body).subscribe(object :
            DefaultObserver<BaseResponse<UploadImage>>(context, true) {
            public override fun onSuccess(response: BaseResponse<UploadImage>) {
                if (response.isOk()) {
                    // avatarUrl is updated even when the URL is empty, but the follow-up save runs
                    // only for a non-empty one, so an empty URL never reaches the avatar field.
                    avatarUrl.value = response.result.url
                    if (response.result.url.isNotEmpty()) {
                        modifyUserField(context, "avatar", response.result.url)
                    }
                }
            }

            // A failed upload ends the chain: modifyUserField is not called and avatarUrl keeps
            // its previous value.
            override fun onFail(e: Throwable) {
                LogUtils.eTag("error:${e}")
            }
        })
    }
}
