/*
 * Checks the login screen's phone, password and verification-code input, sends it to the common
 * API loader as a JSON body, and reports the result through toasts. Each of the three request
 * methods returns early with a toast when a required field is empty. Otherwise it builds a string
 * map, serializes it with Gson and subscribes an observer whose callbacks run later. Only the two
 * login methods write to loginResponse, so a screen observing it gets a value right after a
 * successful password or code login.
 */
package com.garrira.module_main.ui.login

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.ixrovia.common.api.CommonEduApiLoader
import com.ixrovia.common.entity.LoginInfo
import com.ixrovia.common.utils.ToastUtils

import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.http.BaseResponse
import com.blankj.utilcode.util.LogUtils

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class LoginViewModule : ViewModel() {
    /**
     * Holds the LoginInfo from the latest successful login. It is assigned with .value, and
     * LiveData requires that on the main thread, so the subscription must deliver onSuccess there.
     */
    val loginResponse = MutableLiveData<LoginInfo>()
    var loginMode = MutableLiveData<Int>()
    /**
     * Asks the server to send a code to the given number. The response payload is ignored, and
     * isOk alone decides between the success toast and showing the server's msg.
     */
    fun getVerifyCode(userPhoneNum: String, context: Context) {
        if (userPhoneNum.isEmpty()) {
            ToastUtils.showToast("手机号码不能为空", context)
            return
        }
        // The map becomes a one-field JSON object, for example mobile "123" gives
        // {"mobile":"123"}.
        val gson = Gson()
        val map = HashMap<String, String>()
        map["mobile"] = userPhoneNum
        CommonEduApiLoader().getVerifyCode(
            gson.toJson(map)
                .toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
        ).subscribe(object : DefaultObserver<BaseResponse<Any>>(context, true) {
            public override fun onSuccess(response: BaseResponse<Any>) {
                if (response.isOk()) {
                    ToastUtils.makeImgText(context, "验证码已发送,请注意查收")
                } else {
                    ToastUtils.showToast(response.msg, context)
                }
            }

            // Network and parsing failures arrive here, not in onSuccess, and the raw exception
            // text is both logged and shown to the user.
            override fun onFail(e: Throwable) {
                LogUtils.eTag("error:${e}")
                ToastUtils.showToast(e.toString(), context)
            }
        })
    }

    /**
     * Logs in with account and password, sending the account under the username key even though
     * the parameter name suggests a phone number.
     */
    fun passwordLogin(userPhoneNum: String, userPassWord: String, context: Context) {
        if (userPhoneNum.isEmpty()) {
            ToastUtils.showToast("账号不能为空", context)
            return
        }
        // The account is checked first, so when both fields are empty only the account toast
        // appears.
        if (userPassWord.isEmpty()) {
            ToastUtils.showToast("密码不能为空", context)
            return
        }
        val gson = Gson()
        val map = java.util.HashMap<String, String>()
        map["username"] = userPhoneNum
        map["password"] = userPassWord
        CommonEduApiLoader().passwordLogin(
            gson.toJson(map)
                .toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
        ).subscribe(object : DefaultObserver<BaseResponse<LoginInfo>>(context, true) {
            public override fun onSuccess(response: BaseResponse<LoginInfo>) {
                if (response.isOk()) {
                    ToastUtils.makeImgText(context, "登录成功")
                    // Only this branch publishes a login. A non-ok response leaves loginResponse
                    // unchanged, so observers keep any earlier value.
                    loginResponse.value = response.result
                } else {
                    ToastUtils.showToast(response.msg, context)
                }
            }

            override fun onFail(e: Throwable) {
                LogUtils.eTag("error:${e}")
                ToastUtils.showToast(e.toString(), context)
            }
        })
    }

    /**
     * Follows the same flow as passwordLogin but posts mobile and code keys to the code-login
     * endpoint. Both login paths feed the same loginResponse, so an observer cannot tell which one
     * succeeded.
     */
    fun codeLogin(userPhoneNum: String, verityCode: String, context: Context) {
        if (userPhoneNum.isEmpty()) {
            ToastUtils.showToast("账号不能为空", context)
            return
        }
        if (verityCode.isEmpty()) {
            ToastUtils.showToast("验证码不能为空", context)
            return
        }
        val gson = Gson()
        val map = HashMap<String, String>()
        map["mobile"] = userPhoneNum
        map["code"] = verityCode
        CommonEduApiLoader().codeLogin(
            gson.toJson(map)
                .toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
        ).subscribe(object : DefaultObserver<BaseResponse<LoginInfo>>(context, true) {
            public override fun onSuccess(response: BaseResponse<LoginInfo>) {
                if (response.isOk()) {
                    ToastUtils.makeImgText(context, "登录成功")
                    loginResponse.value = response.result
                } else {
                    ToastUtils.showToast(response.msg, context)
                }
            }

            override fun onFail(e: Throwable) {
                LogUtils.eTag("error:${e}")
                ToastUtils.showToast(e.toString(), context)
            }
        })
    }
}
