/*
 * Asks the server whether the saved session is still logged in and records the answer on the
 * shared UserInfo singleton. Whatever the outcome, it then opens HomeActivity and finishes the
 * calling screen. A reply that is not ok clears the stored token and uid and turns auto-login off.
 * A thrown error only logs it and shows a toast, leaving the stored credentials and the auto-login
 * flag as they were.
 */
package com.renvatec.tongkai

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.LogUtils
import com.garrira.module_main.HomeActivity
import com.garrira.module_main.api.UserInfoApiLoader
import com.ixrovia.common.UserInfo
import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.http.BaseResponse
import com.ixrovia.common.utils.CommonSPUtils
import com.ixrovia.common.utils.JumpUtils
import com.ixrovia.common.utils.ToastUtils

class MainViewModel : ViewModel() {
    /**
     * The context must be an Activity, because both callbacks cast it to finish the screen.
     */
    fun isLogin(context: Context) {
        UserInfoApiLoader().isLogin().subscribe(object : DefaultObserver<BaseResponse<Any>>(
            context, false
        ) {
            override fun onSuccess(response: BaseResponse<Any>) {
                // A reply that arrives but is not ok counts as logged out, unlike a transport
                // error, which goes to onFail.
                if (response.isOk) {
                    UserInfo.getInstance().setAutoLogin(true)
                } else {
                    Log.i("kkkkk", "onSuccess: -------------444444-------------------")
                    CommonSPUtils.getInstance().removeToken()
                    CommonSPUtils.getInstance().removeUid()
                    UserInfo.getInstance().setAutoLogin(false)
                }
                // Navigation runs on both the ok and not-ok paths, so startup never stays on this
                // screen.
                JumpUtils.goNext(context, HomeActivity::class.java, false)
                (context as Activity).finish()
            }

            override fun onFail(e: Throwable?) {
                LogUtils.eTag("error:$e")
                ToastUtils.showToast(e.toString(), context)
                JumpUtils.goNext(context, HomeActivity::class.java, false)
                (context as Activity).finish()
            }
        })
    }
}
