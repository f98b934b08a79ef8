/*
 * Sends the account-deletion request and routes the user when it ends. If the response is not OK,
 * it shows the server message and stays on the screen. On success, or on any request failure, it
 * opens HomeActivity.
 */
package com.garrira.module_main.ui.cancelaccount

import android.content.Context
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.LogUtils
import com.garrira.module_main.HomeActivity
import com.garrira.module_main.api.UserInfoApiLoader
import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.http.BaseResponse
import com.ixrovia.common.utils.JumpUtils
import com.ixrovia.common.utils.ToastUtils

class CancelAccountViewModel : ViewModel() {

    fun deleteUserInfo(context: Context) {
        // The observer keeps the context for toasts and navigation, so that context must stay
        // usable until the request completes.
        UserInfoApiLoader().deleteUserInfo().subscribe(object : DefaultObserver<BaseResponse<Any>>(context, false) {
            override fun onSuccess(response: BaseResponse<Any>) {
                if (!response.isOk()) {
                    ToastUtils.showToast(response.msg, context)
                    return
                }
                JumpUtils.goNext(context, HomeActivity::class.java, false)

            }

            override fun onFail(e: Throwable) {
                LogUtils.eTag("error:$e")
                ToastUtils.showToast(e.toString(), context)
                JumpUtils.goNext(context, HomeActivity::class.java, false)
            }
        })
    }
}
