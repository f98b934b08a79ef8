/*
 * Network steps for phone binding, used by the bind screen. Each method validates its input with a
 * toast and an early return, then posts through CommonEduApiLoader and handles the reply in a
 * DefaultObserver. Only the bound check publishes a result, through mobileIsBind. The code request
 * only shows a toast, and a successful bind finishes the Activity passed as context.
 */
package com.garrira.module_main.ui.bindphone

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.ixrovia.common.api.CommonEduApiLoader
import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.http.BaseResponse
import com.ixrovia.common.utils.ToastUtils

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class BindOrReplacePhoneNumViewModule: ViewModel() {

    /**
     * true means bound, false unbound; it holds null if the server result is null.
     */
    val mobileIsBind = MutableLiveData<Boolean>()

    //是否绑定手机号
    fun mobileIsBind(userPhoneNum: String, context: Context) {
        if (userPhoneNum.isEmpty()){
            ToastUtils.showToast("手机号码不能为空",context)
            return
        }
        // Only lengths below 11 are rejected: "1380013" (7 chars) stops here, while 12 chars or
        // non-digits go to the server.
        if (userPhoneNum.length<11) {
            ToastUtils.showToast("手机号码不正确",context)
            return
        }

        CommonEduApiLoader().mobileIsBind(userPhoneNum)
            .subscribe(object : DefaultObserver<BaseResponse<kotlin.Any>>(context, false) {

            @SuppressLint("CheckResult")
            override fun onSuccess(`object`: BaseResponse<kotlin.Any>) {
                if (`object`.isOk){
                    //是否已经绑定,true已经绑定，false没有绑定
                    mobileIsBind.value=`object`.result as Boolean?
                }else{
                    // A non-ok reply shows the server message and leaves mobileIsBind unchanged.
                    ToastUtils.showToast(`object`.msg,context)
                }

            }

            // Failures show the raw exception text to the user.
            override fun onFail(e: Throwable) {
                LogUtils.eTag("error:"+e)
                ToastUtils.showToast(e.toString(),context)
            }
        }
        )
    }



    //获取验证码
    fun getVerifyCode(userPhoneNum: String,context: Context){
        // Unlike mobileIsBind, no length check is made here.
        if (userPhoneNum.isEmpty()){
            ToastUtils.showToast("手机号码不能为空",context)
            return
        }

        val gson=Gson()
        val map = HashMap<String,String>()
        map["mobile"]=userPhoneNum
        // The body is a JSON object such as {"mobile":"13800138000"}, sent as application/json
        // with UTF-8.
        CommonEduApiLoader().getVerifyCode(
            map.let {gson.toJson(
                it
            )}.toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())).subscribe(object :
            DefaultObserver<BaseResponse<kotlin.Any>>(context, true) {
            @SuppressLint("CheckResult")
            override fun onSuccess(`object`: BaseResponse<kotlin.Any>) {

                if (`object`.isOk){
                    ToastUtils.makeImgText(context,"验证码已发送,请注意查收")
                }else{
                    ToastUtils.showToast(`object`.msg,context)
                }

            }

            override fun onFail(e: Throwable) {
                LogUtils.eTag("error:"+e)
                ToastUtils.showToast(e.toString(),context)
            }
        }
        )
    }



    //绑定手机号码
    fun bindMobile(userPhoneNum: String, verityCode: String, context: Context){
        // Numbers are not length-checked here; both fields only need to be non-empty.
        if (userPhoneNum.isEmpty()){
            ToastUtils.showToast("手机号不能为空",context)
            return
        }
        if (verityCode.isEmpty()){
            ToastUtils.showToast("验证码不能为空",context)
            return
        }

        val gson=Gson()
        val map = HashMap<String,String>()
        map["mobile"]=userPhoneNum
        map["code"]=verityCode
        // The body carries both keys, e.g. {"mobile":"13800138000","code":"1234"}.
        CommonEduApiLoader().bindMobile(
            map.let {gson.toJson(
            it
        )}.toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull()))
            .subscribe(object : DefaultObserver<BaseResponse<kotlin.Any>>(context, true) {

                @SuppressLint("CheckResult")
                override fun onSuccess(`object`: BaseResponse<kotlin.Any>) {
                    if (`object`.isOk){
                      (context as Activity).finish()
                    }else{
                        ToastUtils.showToast(`object`.msg,context)
                    }

                }

                override fun onFail(e: Throwable) {
                    LogUtils.eTag("error:"+e)
                    ToastUtils.showToast(e.toString(),context)
                }
            }
            )
    }


}
