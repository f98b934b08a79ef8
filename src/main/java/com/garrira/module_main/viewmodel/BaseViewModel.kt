/*
 * Fetches the latest app version for a platform code and publishes it in versionInfo. Subclasses
 * inherit both the call and the LiveData. A failure is logged and also shown to the user as a
 * toast with the exception text. A response that is not isOk leaves versionInfo unchanged.
 */
package com.garrira.module_main.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.LogUtils
import com.garrira.module_main.api.UserInfoApiLoader
import com.garrira.module_main.bean.VersionInfo
import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.http.BaseResponse
import com.ixrovia.common.utils.ToastUtils

open class BaseViewModel : ViewModel(){
    val versionInfo = MutableLiveData<VersionInfo>()
    //版本信息
    fun getLastVersion(context: Context,platform : Int){
        UserInfoApiLoader().getLastVersion(platform)
            .subscribe(object : DefaultObserver<BaseResponse<VersionInfo>>(context,false) {
                override fun onSuccess(t: BaseResponse<VersionInfo>) {
                    if (t.isOk)
                        versionInfo.value = t.result
                }

                override fun onFail(e: Throwable) {
                    LogUtils.eTag("error:${e}")
                    ToastUtils.showToast(e.toString(), context)
                }

            })
    }
}
