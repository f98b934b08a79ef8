/*
 * Screen for binding a phone number, headed by a title string joined to the stored mobile
 * formatted by StringUtil.mobileNum. The code button first asks the view model whether the typed
 * number is already bound. An observer on that result either warns or requests a code. The bind
 * button then submits number and code, and the view model finishes this activity on success.
 */
package com.garrira.module_main.ui.bindphone

import android.os.Bundle
import android.view.View

import com.garrira.module_main.R
import com.garrira.module_main.databinding.ActivityBindOrReplacePhoneNumBinding
import com.ixrovia.common.UserInfo
import com.ixrovia.common.base.BaseActivity2
import com.ixrovia.common.utils.StringUtil
import com.ixrovia.common.utils.ToastUtils
import com.ixrovia.common.view.CustomerTitleBar

class BindOrReplacePhoneNumActivity : BaseActivity2<ActivityBindOrReplacePhoneNumBinding,BindOrReplacePhoneNumViewModule>() {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        binding.bindedSub.text=resources.getString(R.string.title_changedPhoneNum)+StringUtil.mobileNum(
            UserInfo.getInstance().mobile)


    }

    override fun initView() {
        initListener()

        observeSuccess()
    }



    private fun initListener(){
        binding.titleBar.setCustomerTitleBarClick(object :
            CustomerTitleBar.CustomerTitleBarClick{
            override fun onLefClick(view: View?) {
                finish()
            }

            override fun onRightClick(view: View?) {

            }

        })

        // One lambda serves both views; its receiver this is the tapped view, compared by identity
        // with the bound views.
        setOnClickListener(binding.getVerifyNumBtn,binding.doBind){
                if (this==binding.getVerifyNumBtn){
                    // No code is requested here; the request happens in the observer only after
                    // the server reports the number as unbound.
                    vm?.mobileIsBind(binding.userPhoneNum.text.toString(),this@BindOrReplacePhoneNumActivity)

                }else if (this==binding.doBind){
                    vm?.bindMobile(binding.userPhoneNum.text.toString(),binding.verifyNum.text.toString(),this@BindOrReplacePhoneNumActivity)
                }

        }

    }

    private fun observeSuccess(){
        // Registered once from initView; LiveData delivers its latest value again whenever this
        // activity resubscribes.
        vm?.mobileIsBind?.observe(this) {
            if (it){
                //等于已经绑定
                ToastUtils.showToast("该手机号码已经绑定，请使用新的号码来绑定或者联系客服",this)
            }else{
                //等于没有绑定
                vm?.getVerifyCode(binding.userPhoneNum.text.toString(),this)
            }

        }
    }



}
