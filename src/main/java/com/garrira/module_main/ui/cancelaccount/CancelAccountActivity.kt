/*
 * Shows the account-cancellation screen. Its title bar's left button closes the screen. The
 * cancel-account button opens a confirmation dialog, and the agreement row opens a web page in
 * WebViewActivity. Confirming in the dialog hands off to the view model's deleteUserInfo, which
 * does the network request and the navigation that follows.
 */
package com.garrira.module_main.ui.cancelaccount

import android.os.Bundle
import android.view.View
import com.garrira.module_main.R
import com.garrira.module_main.databinding.ActivityCancelAccountBinding
import com.garrira.module_main.ui.webview.WebViewActivity
import com.ixrovia.common.base.BaseActivity2
import com.ixrovia.common.dialog.ConfirmAndCancelDialog
import com.ixrovia.common.utils.JumpUtils
import com.ixrovia.common.view.CustomerTitleBar

class CancelAccountActivity : BaseActivity2<ActivityCancelAccountBinding, CancelAccountViewModel>() {

    /**
     * Built lazily on first use, once the activity and its resources are available. Its right
     * button is the confirm action and its left button has an empty handler.
     */
    private val confirmAndCancelDialog by lazy {
        ConfirmAndCancelDialog(
            this@CancelAccountActivity, "确定注销", "确定要注销账号？，注销以后\n" +
                "账号无法恢复", "点错了", "我要注销",
            resources.getColor(R.color.color_78797A), resources.getColor(R.color.color_F75345)
        )
    }

    override fun initView() {
        initListener()
    }

    private fun initListener() {


        binding.mTitlebar.setCustomerTitleBarClick(object : CustomerTitleBar.CustomerTitleBarClick {
            override fun onLefClick(view: View) {
                finish()
            }

            override fun onRightClick(view: View) {
            }
        })

        confirmAndCancelDialog.setButtonOnClickListener(object : ConfirmAndCancelDialog.ButtonOnClickListener {
            override fun onRightClick() {
                // Passes the activity as context so the observer can show toasts and start
                // HomeActivity when the request ends.
                vm?.deleteUserInfo(this@CancelAccountActivity)
            }

            override fun onLeftClick() {
            }

        })

        // One shared handler serves both views and tells them apart by comparing the clicked view
        // with each binding field.
        setOnClickListener(binding.cancelAccount, binding.agreementLayout) {
            val bundle = Bundle()
            if (it == binding.cancelAccount) {
                // Made non-cancelable before each show, so only the dialog's own buttons are meant
                // to close it.
                confirmAndCancelDialog.setCancelable(false)
                confirmAndCancelDialog.show()
            } else if (it == binding.agreementLayout) {
                bundle.putString("Url", "https://www.app.example/knew/pc/activity/article?id=527")
                // The URL goes under the key "Url" inside a bundle passed as "bundle", so
                // WebViewActivity must read those same keys.
                JumpUtils.goNext(this@CancelAccountActivity, WebViewActivity::class.java, "bundle", bundle, false)
            }
        }
    }

    override fun initData() {
    }
}
