/*
 * Login screen bound to ActivityLoginBinding and a LoginViewModule. initData sets the starting
 * login mode, and initView wires all click handling and LiveData observers. Taps either switch
 * loginMode, call the view model's login or verification-code requests, or open the register,
 * forgot-password and web pages. The loginMode observer is the only place the mode changes the
 * layout. The loginResponse observer stores the token, turns on auto-login and closes the screen.
 * Every view model call goes through vm?. so nothing happens while vm is null.
 */
package com.garrira.module_main.ui.login

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.garrira.module_main.Constant
import com.garrira.module_main.R
import com.garrira.module_main.databinding.ActivityLoginBinding
import com.garrira.module_main.ui.register.RegisterStepOneActivity
import com.garrira.module_main.ui.webview.WebViewActivity
import com.ixrovia.common.UserInfo
import com.ixrovia.common.base.BaseActivity2
import com.ixrovia.common.entity.LoginInfo
import com.ixrovia.common.utils.CommonSPUtils
import com.ixrovia.common.utils.JumpUtils
import com.ixrovia.common.utils.ToastUtils
import com.ixrovia.common.view.CustomerTitleBar

class LoginActivity :
    BaseActivity2<ActivityLoginBinding, LoginViewModule>() {
    private val userPrivacyUrl = "https://www.study-site.example/knew/pc/activity/article?id=528"
    private val userConditionsUrl = "https://www.study-site.example/knew/pc/activity/article?id=530"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }


    override fun initData() {
        // Password mode is the default. LiveData replays its current value when observed, so the
        // password layout appears whether this runs before or after observeSuccess registers.
        vm?.loginMode?.value = Constant.LOGIN_MODE_PW
    }


    override fun initView() {
        initListener()
        observeSuccess()
    }

    private fun initListener() {
        binding.titleBar.setCustomerTitleBarClick(object : CustomerTitleBar.CustomerTitleBarClick {
            override fun onLefClick(v: View?) {
                finish()
            }

            override fun onRightClick(v: View?) {

            }
        })

        // One lambda handles all ten views. It tells them apart by comparing the receiver against
        // each binding view.
        setOnClickListener(
            binding.login,
            binding.smsLogin,
            binding.pwLogin,
            binding.oneKeyLogin,
            binding.weChatLogin,
            binding.getVerifyNumBtn,
            binding.register,
            binding.forget,
            binding.userPrivacy,
            binding.userConditions
        ) {
            // The receiver is the clicked view
            if (this == binding.login) {
                // Login is refused until the privacy checkbox is ticked. return@setOnClickListener
                // leaves only this lambda.
                if (!binding.privacyBtn.isChecked) {
                    ToastUtils.showToast("请同意隐私协议", context)
                    return@setOnClickListener
                }
                // Only password and verification modes send a request; in one-key or WeChat mode
                // the login button does nothing.
                if (vm?.loginMode?.value == Constant.LOGIN_MODE_PW) {
                    vm?.passwordLogin(
                        binding.userPhoneNum.text.toString(),
                        binding.userPassWord.text.toString(),
                        this@LoginActivity
                    )
                } else if (vm?.loginMode?.value == Constant.LOGIN_MODE_VERIFY) {
                    vm?.codeLogin(
                        binding.userPhoneNum.text.toString(),
                        binding.verifyNum.text.toString(),
                        this@LoginActivity
                    )
                }
            } else if (this == binding.getVerifyNumBtn) {
                // The phone field text is passed as typed; no format check is made here.
                vm?.getVerifyCode(binding.userPhoneNum.text.toString(), this@LoginActivity)

            } else if (this == binding.smsLogin) {
                // Mode switches only set loginMode; the observer below updates the views.
                vm?.loginMode?.value = Constant.LOGIN_MODE_VERIFY
            } else if (this == binding.pwLogin) {
                vm?.loginMode?.value = Constant.LOGIN_MODE_PW
            } else if (this == binding.oneKeyLogin) {
                vm?.loginMode?.value = Constant.LOGIN_MODE_ONE_KEY
            } else if (this == binding.weChatLogin) {
                vm?.loginMode?.value = Constant.LOGIN_MODE_WE_CHAT
            } else if (this == binding.register) {
                // Register and forgot-password open the same RegisterStepOneActivity. They differ
                // only by the routerId int in the Bundle passed under the key "bundle".
                val bundle = Bundle()
                bundle.putInt("routerId", Constant.REGISTER)
                JumpUtils.goNext(
                    context,
                    RegisterStepOneActivity::class.java,
                    "bundle",
                    bundle,
                    false
                )
            } else if (this == binding.forget) {
                val bundle = Bundle()
                bundle.putInt("routerId", Constant.FORGET_PW)
                JumpUtils.goNext(
                    context,
                    RegisterStepOneActivity::class.java,
                    "bundle",
                    bundle,
                    false
                )
            } else if (this == binding.userPrivacy) {
                val bundle = Bundle()
                // WebViewActivity receives the page address under the key "Url".
                bundle.putString("Url",userPrivacyUrl)
                JumpUtils.goNext(this@LoginActivity, WebViewActivity::class.java, "bundle", bundle, false)
            } else if (this == binding.userConditions) {
                val bundle = Bundle()
                bundle.putString("Url",userConditionsUrl)
                JumpUtils.goNext(this@LoginActivity, WebViewActivity::class.java, "bundle", bundle, false)
            }
        }
    }

    private fun observeSuccess() {
        // Fires for each new LoginInfo from either login path. The token is saved and auto-login
        // set before finish closes the screen.
        vm?.loginResponse?.observe(this, Observer<LoginInfo> {
            CommonSPUtils.getInstance().saveToken(it.token);
            UserInfo.getInstance().setAutoLogin(true)
            finish()
        })

        // Each handled mode shows one input layout and hides the other. It also shows the button
        // for switching to the opposite mode and hides the one for the current mode.
        vm?.loginMode?.observe(this, Observer {
            when (it) {
                Constant.LOGIN_MODE_VERIFY -> {
                    binding.smsLoginSub.visibility = View.VISIBLE
                    binding.registerOrForget.visibility = View.GONE
                    binding.pwLogin.visibility = View.VISIBLE
                    binding.smsLogin.visibility = View.GONE
                    binding.verifyLayout.visibility = View.VISIBLE
                    binding.pwLayout.visibility = View.GONE
                    binding.login.text = "验证码登录"
                    binding.loginModeTitle.text = resources.getString(R.string.title_smsLogin);
                }

                Constant.LOGIN_MODE_PW -> {
                    binding.smsLoginSub.visibility = View.GONE
                    binding.registerOrForget.visibility = View.VISIBLE
                    binding.pwLogin.visibility = View.GONE
                    binding.smsLogin.visibility = View.VISIBLE
                    binding.verifyLayout.visibility = View.GONE
                    binding.pwLayout.visibility = View.VISIBLE
                    binding.login.text = "登  录"
                    binding.loginModeTitle.text = resources.getString(R.string.title_login);
                }

                // One-key and WeChat modes change no views, so the layout of the previous mode
                // stays on screen.
                Constant.LOGIN_MODE_ONE_KEY -> {
                }

                Constant.LOGIN_MODE_WE_CHAT -> {
                }
            }
        })

    }
}
