/*
 * Fetches the option dictionary, the current user's profile and the province, city and district
 * list, and publishes each result in LiveData that the UI observes. It also sends single-field
 * profile edits and uploads an image. Every method builds a new loader and subscribes with a
 * DefaultObserver tied to the given context. LiveData is written only when the response reports
 * isOk, and failures are only logged. uploadImage chains into modifyUserField: once an upload
 * returns a non-empty url, that url is sent as the "avatar" field.
 */
package com.garrira.module_main.ui.userinfo

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.LogUtils
import com.garrira.module_main.api.UserInfoApiLoader
import com.ixrovia.common.UserInfo
import com.ixrovia.common.api.CommonEduApiLoader
import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.entity.AddressInfoItem
import com.ixrovia.common.entity.UserDictInfo
import com.ixrovia.common.http.BaseResponse
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UserInfoViewModule : ViewModel() {
    val mUserDictInfo = MutableLiveData<UserDictInfo>();
    /**
     * Only ever set to true, and only after the fetched user has been stored in the UserInfo
     * singleton. Nothing here resets it to false.
     */
    var isGetUserInfo=MutableLiveData<Boolean>();
    var addressList = MutableLiveData<List<AddressInfoItem>>()
    //获取字典数据
    fun getInfoDict(context: Context){
        CommonEduApiLoader().getInfoDict()
            .subscribe(object : DefaultObserver<BaseResponse<UserDictInfo>>(context,true) {
                override fun onSuccess(t: BaseResponse<UserDictInfo>) {
                    if(t.isOk){
                        // A response that is not isOk leaves the previous value in place, so
                        // observers are not notified.
                        mUserDictInfo.value=t.result
                    }
                }

                override fun onFail(e: Throwable) {
                    LogUtils.eTag("error:${e}")
                }
            })

    }

    fun getUserInfo2(context: Context){
    CommonEduApiLoader().getUserInfo2()
            .subscribe(object : DefaultObserver<BaseResponse<UserInfo>>(context,true) {
                override fun onSuccess(t: BaseResponse<UserInfo>) {
                    if(t.isOk){
                        // Auto-login is flagged and the stored user is replaced before
                        // isGetUserInfo fires. Observers that read UserInfo.getInstance() on that
                        // signal therefore already see the new profile.
                        t.result.setAutoLogin(true);
                        UserInfo.getInstance().reSetUserInfo(t.result, false);
                        isGetUserInfo.value=true
                    }
                }
                override fun onFail(e: Throwable) {
                    LogUtils.eTag("error:${e}")
                }
            })

}


    //获取省市区
    fun getAddress(context: Context){
        CommonEduApiLoader().getAddress()
            .subscribe(object : DefaultObserver<BaseResponse<List<AddressInfoItem>>>(context,true) {
                override fun onSuccess(t: BaseResponse<List<AddressInfoItem>>) {
                    Log.i("kkkk", "onSuccess: --222--"+t.code)
                    if(t.isOk){
                        addressList.value=t.result
                    }
                }
                override fun onFail(e: Throwable) {
                    Log.i("kkkkkk", "onFail: -----"+e)
                    LogUtils.eTag("error:${e}")
                }
            })

    }

    //修改用户字段
    fun modifyUserField(context: Context, field: String, value: String){
        // The field name and its value go as two separate text parts. For an avatar change they
        // are "avatar" and the uploaded image url.
        val descriptionField = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), field)
        val descriptionValue = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), value)

        CommonEduApiLoader().modifyUserField(descriptionField,descriptionValue)
            .subscribe(object : DefaultObserver<BaseResponse<Any>>(context,true) {
                override fun onSuccess(t: BaseResponse<Any>) {
                    if(t.isOk){
                        // The result is only logged; no LiveData reports that the edit succeeded.
                        LogUtils.dTag("onSuccess22222222222",t.result)

                    }
                }
                override fun onFail(e: Throwable) {
                    LogUtils.eTag("error:${e}")
                }
            })

    }


    //    上传图片
    fun uploadImage(context: Context,filePath: String?){
        // filePath must be non-null, because the File constructor throws on null before any
        // request is built.
        var file1 = File(filePath)
        var picRequestBody = RequestBody.create("application/octet-stream".toMediaTypeOrNull(), file1)
        // The form field is named "file" and carries the file's own name. A path ending in
        // "/photos/pic.jpg" is sent as "pic.jpg".
        var imgMultipartBody = MultipartBody.Part.createFormData("file", file1.name, picRequestBody)
        UserInfoApiLoader().uploadImage(imgMultipartBody)
            .subscribe(object : DefaultObserver<BaseResponse<UploadImage>>(context,true) {
                override fun onSuccess(t: BaseResponse<UploadImage>) {
                    if(t.isOk){
                        var url=t.result.url
                        LogUtils.dTag("url------------",url)
                        // The avatar edit is a second request with its own observer. The profile
                        // changes only if both the upload and the edit succeed.
                        if(url.length>0){
                            modifyUserField(context,"avatar",url);
                        }
                    }
                }
                override fun onFail(e: Throwable) {
                    Log.i("kkkkkk", "onSuccess: --22222----"+e)
                    LogUtils.eTag("error:${e}")
                }
            })

    }
}
