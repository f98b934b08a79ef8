/*
 * Settings screen that restores the background-video switch from saved preferences, shows the
 * installed version name, and routes taps on its rows to an update prompt, two web pages, the
 * account-cancel screen or logout. initData asks the view model for the latest version.
 * observeSuccess receives the reply, compares it with the installed version and, when it counts as
 * newer, keeps its download URL and description and sets isCanUpdate. The version row's click
 * reads that flag to choose between the update dialog and a toast, and the dialog's right button
 * downloads from the kept URL.
 */
package com.garrira.module_main.ui.setting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.garrira.module_main.R
import com.garrira.module_main.databinding.ActivitySettingBinding
import com.garrira.module_main.ui.cancelaccount.CancelAccountActivity
import com.garrira.module_main.ui.webview.WebViewActivity
import com.ixrovia.common.base.BaseActivity2
import com.ixrovia.common.dialog.ConfirmAndCancelDialog
import com.ixrovia.common.utils.CommonSPUtils
import com.ixrovia.common.utils.JumpUtils
import com.ixrovia.common.view.CustomerTitleBar
import com.renvatec.download.download_apk.AutoUpdate
import com.renvatec.download.utils.AppUpdateUtils

class SettingActivity :
    BaseActivity2<ActivitySettingBinding, SettingViewModel>(){

    private val userPrivacyUrl = "https://www.learnapp.example/knew/pc/activity/article?id=528"
    private val userConditionsUrl = "https://www.learnapp.example/knew/pc/activity/article?id=530"

    /**
     * Filled only by the versionInfo observer, so until a reply counts as newer the flag stays
     * false and tapping the version row only shows a toast.
     */
    private var downloadURL = ""
    private var updateDescription = ""
    private var isCanUpdate = false

    /**
     * Built on first access; its content starts empty and is set from updateDescription right
     * before each show.
     */
    private val confirmAndCancelDialog: ConfirmAndCancelDialog by lazy {
        ConfirmAndCancelDialog(
            this,
            "更新通知",
            "",
            "稍后",
            "更新",
            resources.getColor(R.color.color_78797A),
            resources.getColor(R.color.color_F75345)
        )
    }

    override fun initData() {
        // The reply arrives later through versionInfo, which observeSuccess handles.
        vm?.getLastVersion(this, 0)
        // Back presses and outside taps won't dismiss the update prompt.
        confirmAndCancelDialog.setCancelable(false)
    }

    override fun initView() {
        //设置小窗播放的开启状态
        binding.toolSwitch.isChecked = CommonSPUtils.getInstance().backgroundVideo

        //设置版本号信息
        binding.tvVersion.text = "检查更新：${AppUtils.getAppVersionName()}"

        initListener()
        observeSuccess()
    }

    private fun initListener() {
        binding.mTitlebar.setCustomerTitleBarClick(object :
            CustomerTitleBar.CustomerTitleBarClick {
            override fun onLefClick(view: View) {
                finish()
            }

            override fun onRightClick(view: View) {

            }
        })
        binding.toolSwitch.setOnCheckedChangeListener { _, isChecked ->
            CommonSPUtils.getInstance().saveBackgroundVideo(isChecked)
        }

        confirmAndCancelDialog.setButtonOnClickListener(object : ConfirmAndCancelDialog.ButtonOnClickListener{
            override fun onLeftClick() {
            }

            override fun onRightClick() {
                // Reachable only after the dialog was shown, which happens only when isCanUpdate
                // is true, so downloadURL has been set from a reply by then.
                val autoUpdate = AutoUpdate(this@SettingActivity,downloadURL)
                autoUpdate.downloadTheFile(downloadURL)
                autoUpdate.showDownDialog()
            }
        })

        setOnClickListener(
            binding.appVersion,
            binding.userPrivacy,
            binding.userConditions,
            binding.userLogout,
            binding.loginOut
        ) {
            // A fresh Bundle per click; only the two web-page branches fill it, under the key
            // "Url", and pass it as the "bundle" extra.
            val bundle = Bundle()
            // Inside this block `this` is the clicked view, which is why the Activity is written
            // as this@SettingActivity; it is matched against the five rows registered above.
            when (this) {
                binding.appVersion -> {
                    if (isCanUpdate){
                        confirmAndCancelDialog.setContent(updateDescription)
                        confirmAndCancelDialog.show()
                    }else{
                        ToastUtils.showShort("已是最新版本")
                    }
                }

                binding.userPrivacy -> {
                    bundle.putString("Url", userPrivacyUrl)
                    JumpUtils.goNext(this@SettingActivity, WebViewActivity::class.java, "bundle", bundle, false)
                }

                binding.userConditions -> {
                    bundle.putString("Url", userConditionsUrl)
                    JumpUtils.goNext(this@SettingActivity, WebViewActivity::class.java, "bundle", bundle, false)
                }

                binding.userLogout -> {
                    JumpUtils.goNext(
                        this@SettingActivity,
                        CancelAccountActivity::class.java,
                        false
                    )
                }

                binding.loginOut -> {
                    // On a successful logout the view model finishes this Activity.
                    vm?.loginOut(this@SettingActivity)
                }
            }
        }
    }


    //观察服务端返回最新版本显示信息
    private fun observeSuccess() {
        // Observed with this Activity as lifecycle owner, so updates only reach the views while
        // the screen is alive.
        vm?.versionInfo?.observe(this) { versionInfo ->
            //判断版本作出相应提示信息
            val versionValue =
                AppUpdateUtils.compareVersion(versionInfo.versionCode, AppUtils.getAppVersionName())
            // Only a result of exactly 1 counts as an update; any other result clears the flag,
            // but the label, URL and description set by an earlier reply stay as they were.
            isCanUpdate = versionValue == 1
            if (isCanUpdate){
                binding.tvCanUpdate.text = "立即更新"
                binding.tvCanUpdate.setTextColor(ContextCompat.getColor(this, R.color.color_F6685C))
                downloadURL = versionInfo.downloadURL
                updateDescription = versionInfo.updateDescription
            }
        }
    }

    private fun startDownloadWebView(url: String) {
        try {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            val contentUrl = Uri.parse(url)
            intent.data = contentUrl
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
            startActivity(intent);
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
