/*
 * Holds the registration screen's state and sends its account requests: send a verification code,
 * check whether a number is bound, and reset the password with a code. Each method first checks
 * its input locally and, on a bad value, shows a toast and returns without sending. Otherwise it
 * calls CommonEduApiLoader and shows the server's message or the error text as a toast. Results
 * reach the UI through LiveData: isCountDown after a code is sent and mobileIsBind after a binding
 * check.
 */
package com.garrira.module_main.ui.register

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.ixrovia.common.api.CommonEduApiLoader
import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.entity.LoginInfo
import com.ixrovia.common.http.BaseResponse
import com.ixrovia.common.utils.ToastUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class RegisterViewModule : ViewModel() {

    /**
     * Set by the activity from its intent and read with a non-null assertion before every request.
     */
    var mobileNum: String? = null

    val routerId = MutableLiveData<Int>()
    val isCountDown = MutableLiveData<Boolean>()

    //当前用户手机号是否绑定
    val mobileIsBind = MutableLiveData<Boolean>()

    /**
     * Decremented once per tick by the activity's timer and reset to 60 each time a timer starts.
     */
    var countDown = 60//倒计时秒数

    //根据手机号码来获取验证码
    fun getVerifyCode(userPhoneNum: String,context: Context) {
        if (userPhoneNum.isEmpty()) {
            ToastUtils.showToast("手机号码不能为空",context)
            return
        }
        // The body is a JSON object with the single key "mobile", sent with a JSON content type.
        val gson: Gson = Gson()
        val map = HashMap<String, String>()
        map.put("mobile", userPhoneNum)
        CommonEduApiLoader().getVerifyCode(
            RequestBody.create(
                "application/json;charset=UTF-8".toMediaTypeOrNull(), gson.toJson(map)
            )
        )
            .subscribe(object : DefaultObserver<BaseResponse<Any>>(context, false) {
                override fun onSuccess(response: BaseResponse<Any>) {
                    if (response.isOk) {
                        // Setting this true triggers the activity's countdown, which also blocks
                        // repeat requests until it finishes.
                        isCountDown.value = true
                        ToastUtils.makeImgText(context,"验证码已发送,请注意查收")
                    } else {
                        // On a rejected request only the message is shown; isCountDown is left
                        // unchanged, so the user can ask again at once.
                        ToastUtils.showToast(response.msg,context)
                    }
                }

                override fun onFail(e: Throwable?) {
                    LogUtils.eTag("error:$e")
                    ToastUtils.showToast(e.toString(),context)
                }
            })
    }

    //查询手机号码是否已绑定
    fun mobileIsBind(userPhoneNum: String,context: Context) {
        if (userPhoneNum.isEmpty()) {
            ToastUtils.showToast("手机号码不能为空",context)
            return
        }else if (userPhoneNum.length <11) {
            ToastUtils.showToast("手机号码不正确",context)
            return
        }
        CommonEduApiLoader().mobileIsBind(userPhoneNum)
            .subscribe(object : DefaultObserver<BaseResponse<Any>>(context, false) {
                override fun onSuccess(response: BaseResponse<Any>) {
                    if (response.isOk) {
                        // The result is cast to a nullable Boolean, so a missing result posts
                        // null.
                        mobileIsBind.value = response.result as Boolean?
                    } else {
                        ToastUtils.showToast(response.msg,context)
                    }
                }

                override fun onFail(e: Throwable?) {
                    LogUtils.eTag("error:$e")
                    ToastUtils.showToast(e.toString(),context)
                }
            })
    }

    //手机验证码重置密码
    fun codeResetPassword(userPhoneNum: String,verityCode:String,newPassword:String,context: Context) {
        // Unlike the other two requests, this one does not check the phone number here.
        if (verityCode.isEmpty()) {
            ToastUtils.showToast("验证码不能为空",context)
            return
        }
        if (newPassword.isEmpty()) {
            ToastUtils.showToast("新密码不能为空",context)
            return
        }
        val gson: Gson = Gson()
        val map = HashMap<String, String>()
        map.put("mobile", userPhoneNum)
        map.put("code",verityCode)
        // The body carries three keys: mobile, code and newPassword.
        map.put("newPassword",newPassword)
        CommonEduApiLoader().codeResetPassword(
            RequestBody.create(
                "application/json;charset=UTF-8".toMediaTypeOrNull(), gson.toJson(map)
            )
        )
            .subscribe(object : DefaultObserver<BaseResponse<LoginInfo>>(context, false) {
                override fun onSuccess(response: BaseResponse<LoginInfo>) {
                    if (response.isOk) {
                        // Success only shows a toast; no LiveData is updated, so the screen itself
                        // does not change.
                        ToastUtils.makeImgText(context,"登录成功")
                    } else {
                        ToastUtils.showToast(response.msg,context)
                    }

                }

                override fun onFail(e: Throwable?) {
                    LogUtils.eTag("error:$e")
                    ToastUtils.showToast(e.toString(),context)
                }
            })
    }

}
