/*
 * Startup screen that goes fullscreen, checks a stored consent flag, and then hands off to the
 * view model's login check. If the flag is unset, a dialog that cannot be dismissed must be
 * answered first. Confirming saves the flag, so later launches skip the dialog, while cancelling
 * ends the process.
 */
package com.renvatec.tongkai

import android.view.WindowManager
import com.garrira.module_main.dialog.PrivacyPolicyDialog
import com.ixrovia.common.base.BaseActivity2
import com.ixrovia.common.utils.CommonSPUtils
import com.renvatec.tongkai.databinding.ActivityMainBinding

class MainActivity : BaseActivity2<ActivityMainBinding, MainViewModel>() {

    /**
     * Lazy, so the dialog is only built on launches where consent is still missing.
     */
    private val mPrivacyPolicyDialog by lazy {
        PrivacyPolicyDialog(this, "\u9690\u79c1\u653f\u7b56")
    }

    override fun initView() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        if (!CommonSPUtils.getInstance().isAgreeInitSDK) {
            mPrivacyPolicyDialog.setButtonOnClickListener(object :
                PrivacyPolicyDialog.ButtonOnClickListener {
                override fun onCancel() {
                    System.exit(0)
                }

                override fun onConfirm() {
                    CommonSPUtils.getInstance().saveIsAgreeInitSDK(true)
                    // The qualified this is needed because a bare this here is the listener
                    // object, not a Context.
                    getVm()?.isLogin(this@MainActivity)
                }

            })
            // Back presses or outside taps cannot close the dialog, so the user must choose
            // confirm or cancel.
            mPrivacyPolicyDialog.setCancelable(false)
            mPrivacyPolicyDialog.show()
        } else {
            getVm()?.isLogin(this)
        }
    }

    override fun initData() {}
}
