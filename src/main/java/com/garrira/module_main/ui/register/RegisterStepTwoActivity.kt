/*
 * Second step of registration: it shows the phone number passed in from the previous screen, asks
 * for a verification code on entry and sends the entered code and new password to the view model's
 * codeResetPassword. The view model's isCountDown LiveData links the two sides. A successful send
 * sets it true, which starts a 60-second timer here, and getVerifyCode refuses to run until the
 * timer's onFinish sets it false again.
 */
package com.garrira.module_main.ui.register

import android.os.Bundle
import android.view.View
import com.garrira.module_main.R
import com.garrira.module_main.databinding.ActivityRegisterStepTwoBinding
import com.ixrovia.common.base.BaseActivity2
import com.zalnotec.bjy_livemodule.widget.MyCountDownTimer
import com.ixrovia.common.utils.StringUtil
import com.ixrovia.common.view.CustomerTitleBar

/**
 * 第二步，输入验证码，确认密码
 */
class RegisterStepTwoActivity : BaseActivity2<ActivityRegisterStepTwoBinding, RegisterViewModule>() {
    private var mMyCountDownTimer: MyCountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        // The number comes from the intent extra "phoneNum" and is stored on the view model, where
        // every later request and the send guard read it.
        vm?.mobileNum= intent.getStringExtra("phoneNum")
        binding.smsLoginSub.setText(resources.getString(R.string.verityCode_Send) + StringUtil.mobileNum(vm?.mobileNum))
        getVerifyCode()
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
        // One handler serves both buttons and picks the action by comparing the clicked view.
        setOnClickListener(binding.login, binding.getVerifyNumBtn) {
            when (it) {
                binding.login -> {
                    // The code and password fields are read at click time; the empty checks happen
                    // in the view model, which shows a toast instead of sending.
                    vm?.let { model ->
                        model.codeResetPassword(model.mobileNum!!,binding.verifyNum.getText().toString(),binding.userPassWord.getText().toString(),this@RegisterStepTwoActivity)
                    }
                }
                binding.getVerifyNumBtn -> {
                    getVerifyCode()
                }
            }
        }

    }

    /**
     * The guard lets the request through only when isCountDown is null (no code sent yet) or false
     * (the timer has finished); true means a countdown is still running.
     */
    private fun getVerifyCode() {
        // 倒计时进行中时不重复获取
        if (vm?.isCountDown?.value != false && vm?.isCountDown?.value != null) return

        vm?.let { model ->
            model.getVerifyCode(model.mobileNum!!, this@RegisterStepTwoActivity)
        }

    }

    private fun observeSuccess() {
        val wModel = vm ?: return
        // Only a true value starts a timer; the false written by onFinish is ignored here.
        wModel.isCountDown.observe(this){
            if(it){
                // Resetting to 60 makes each new timer count from the full value. The button shows
                // the value before it is decremented, so the first tick reads "60s重新获取" and the
                // next reads "59s重新获取".
                wModel.countDown = 60
                mMyCountDownTimer = object : MyCountDownTimer(60000, 1000, lifecycle) {
                    override fun onTick(millisUntilFinished: Long) {
                        super.onTick(millisUntilFinished)
                        binding.getVerifyNumBtn.text = wModel.countDown.toString() + "s重新获取"
                        wModel.countDown--
                    }

                    override fun onFinish() {
                        // Clearing the flag reopens the guard in getVerifyCode, so the button can
                        // request a new code.
                        vm?.isCountDown?.value = false
                        binding.getVerifyNumBtn.text = "获取验证码"
                    }
                }
                mMyCountDownTimer?.start()
            }
        }
    }
    fun cancelTimer() {
        mMyCountDownTimer?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops further ticks from writing to the binding after the screen is
        // destroyed.
        cancelTimer()
    }
}
