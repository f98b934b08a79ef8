/*
 * First registration step, shared by the register and forgot-password flows, which are switched by
 * routerId. initData seeds routerId from the intent, and the routerId observer sets the title and
 * the privacy row. The next-step button asks the ViewModel whether the typed phone number is
 * bound. The answer arrives through mobileIsBind, whose observer either opens
 * RegisterStepTwoActivity with the number or shows a hint row whose link flips the mode.
 */
package com.garrira.module_main.ui.register

import android.os.Bundle
import android.util.Log
import android.view.View

import com.garrira.module_main.Constant
import com.garrira.module_main.R
import com.garrira.module_main.databinding.ActivityRegisterStepOneBinding
import com.garrira.module_main.ui.webview.WebViewActivity
import com.ixrovia.common.base.BaseActivity2
import com.ixrovia.common.utils.JumpUtils
import com.ixrovia.common.utils.ToastUtils
import com.ixrovia.common.view.CustomerTitleBar

class RegisterStepOneActivity : BaseActivity2<ActivityRegisterStepOneBinding, RegisterViewModule>() {
    private val userPrivacyUrl = "https://www.study-portal.example/activity/article?id=528"
    private val userConditionsUrl = "https://www.study-portal.example/activity/article?id=530"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun initData() {
        vm?.apply {
            // Falls back to 1 when the intent has no "routerId" extra.
            this.routerId?.value = intent.getIntExtra("routerId",1)
        }
    }

    override fun initView() {
        initListener()
        observeSuccess()
    }

    private fun initListener() {
        binding.titleBar.setCustomerTitleBarClick(object : CustomerTitleBar.CustomerTitleBarClick {
            override fun onLefClick(view: View) {
                finish()
            }

            override fun onRightClick(view: View) {
            }
        })

        // The clicked view is the receiver of this lambda
        setOnClickListener(binding.nextStep,binding.forgotPw,binding.userPrivacy,binding.userConditions){
            if (this == binding.nextStep){
                val routerId = vm?.routerId?.value

                if (routerId != null){
                    // The privacy checkbox is enforced only in register mode; other modes go
                    // straight to the lookup.
                    if (routerId == Constant.REGISTER){
                        if (!binding.privacyBtn.isChecked){
                            ToastUtils.showToast("请同意隐私协议",this.context)
                            return@setOnClickListener
                        }
                    }
                }


                // No navigation happens here; the result is handled by the mobileIsBind observer
                // below.
                vm?.mobileIsBind( binding.userPhoneNum.text.toString(),this@RegisterStepOneActivity)
            }else if (this == binding.forgotPw){
                // Toggles the mode: FORGET_PW becomes REGISTER, and any other value, null
                // included, becomes FORGET_PW. The routerId observer then swaps the title and the
                // privacy row.
                binding.rlRegistered.visibility = View.GONE
                if ( vm?.routerId?.value != null && vm?.routerId?.value == Constant.FORGET_PW){
                    vm?.routerId?.value =   Constant.REGISTER
                }else{
                    vm?.routerId?.value =  Constant.FORGET_PW
                }
            }else if (this == binding.userPrivacy){
                val bundle = Bundle()
                bundle.putString("Url", userPrivacyUrl)
                JumpUtils.goNext(this@RegisterStepOneActivity, WebViewActivity::class.java,"bundle",bundle,false)
            }else if (this == binding.userConditions){
                val bundle = Bundle()
                bundle.putString("Url", userConditionsUrl)
                JumpUtils.goNext(this@RegisterStepOneActivity, WebViewActivity::class.java,"bundle",bundle,false)
            }
        }
    }

    private fun observeSuccess() {
        vm?.apply {
            routerId.observe(this@RegisterStepOneActivity){
                // Any value other than REGISTER, null included, shows the forgot-password title
                // and hides the privacy row.
                if (it != null && it == Constant.REGISTER){
                    binding.privacy.visibility = View.VISIBLE
                    binding.modeTitle.text = resources.getString(R.string.title_register)
                }else{
                    binding.privacy.visibility = View.GONE
                    binding.modeTitle.text = resources.getString(R.string.title_forget)
                }
            }

            mobileIsBind.observe(this@RegisterStepOneActivity){
                Log.i("kkkk", "observeSuccess: ------22222--$it")
                // Proceeds when the lookup fits the mode: FORGET_MODIFY always, FORGET_PW only for
                // a bound number, and REGISTER only for an unbound one. For example, registering
                // with an already bound number (it is true) falls through to the hint row.
                if ((vm?.routerId?.value != null && vm?.routerId?.value == Constant.FORGET_MODIFY) ||
                    (vm?.routerId?.value != null && vm?.routerId?.value == Constant.FORGET_PW && it) ||
                    (vm?.routerId?.value != null && vm?.routerId?.value == Constant.REGISTER && !it)
                ) {
                    val bundle = Bundle()
                    bundle.putString("phoneNum",  binding.userPhoneNum.text.toString())
                    JumpUtils.goNext(this@RegisterStepOneActivity, RegisterStepTwoActivity::class.java,"bundle",bundle,false)
                    return@observe
                }
                binding.rlRegistered.visibility = View.VISIBLE
                // In FORGET_PW mode the number is unregistered, so the link offers registration.
                // Otherwise it is already registered and the link offers password recovery;
                // tapping it flips the mode through the forgotPw branch above.
                if ( vm?.routerId?.value != null && vm?.routerId?.value == Constant.FORGET_PW){
                    binding.registered.text =  "该手机号码还未注册 点击"
                    binding.forgotPw.text = "立即注册>"
                }else{
                    binding.registered.text =  "该手机号码已注册 点击"
                    binding.forgotPw.text = "密码找回>"
                }


            }

        }
    }

}
