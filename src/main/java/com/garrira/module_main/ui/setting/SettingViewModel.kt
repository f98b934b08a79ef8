/*
 * Logs the user out through the loginOut request. On an ok response it removes the stored token
 * and uid, turns off auto-login and finishes the calling screen. A response that isn't ok shows
 * the server message, and a failure logs the error and shows it.
 */
package com.garrira.module_main.ui.setting

import android.app.Activity
import android.content.Context

import com.blankj.utilcode.util.LogUtils
import com.garrira.module_main.api.UserInfoApiLoader
import com.garrira.module_main.viewmodel.BaseViewModel
import com.ixrovia.common.UserInfo
import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.http.BaseResponse
import com.ixrovia.common.utils.CommonSPUtils
import com.ixrovia.common.utils.ToastUtils

class SettingViewModel : BaseViewModel() {
    /**
     * context must be an Activity: it is handed to DefaultObserver and cast to Activity so
     * finish() can close it on success.
     */
    fun loginOut(context: Context) {
        UserInfoApiLoader().loginOut().subscribe(object :
            DefaultObserver<BaseResponse<Any>>(context, true) {
            override fun onSuccess(t: BaseResponse<Any>) {
                if (t.isOk) {
                    CommonSPUtils.getInstance().removeToken()
                    CommonSPUtils.getInstance().removeUid()
                    UserInfo.getInstance().autoLogin = false
                    (context as Activity).finish()
                } else {
                    ToastUtils.showToast(t.msg, context)
                }
            }

            override fun onFail(e: Throwable) {
                LogUtils.eTag("error:$e")
                ToastUtils.showToast(e.toString(), context)
            }
        })

    }
}
