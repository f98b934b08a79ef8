/*
 * Edits either the user's nickname or real name, depending on the changeNameType extra, which is
 * stored in the view model's routerType. initData fills the field from the cached UserInfo. The
 * title bar's save button writes the text back to UserInfo, asks the view model to send it to the
 * server, and posts an event bus message. The view model finishes the activity once the server
 * reports success.
 */
package com.garrira.module_main.ui.editname

import android.os.Bundle
import android.text.Editable
import android.view.View

import com.garrira.module_main.databinding.ActivityEditUserNameBinding
import com.ixrovia.common.UserInfo
import com.ixrovia.common.base.BaseActivity2
import com.ixrovia.common.utils.EventBusUtils
import com.ixrovia.common.utils.EventMessage
import com.ixrovia.common.utils.ToastUtils
import com.ixrovia.common.view.CustomerTitleBar

class EditUserNameActivity : BaseActivity2<ActivityEditUserNameBinding,EditUserNameViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        val bundle = intent.extras
        // Requires the intent to carry extras; a missing changeNameType key reads as 0, which is
        // the nickname mode.
        vm?.routerType = bundle?.getInt("changeNameType")!!
        if (vm?.routerType == 0) {
            //昵称
            binding.mEditText.hint  = "输入昵称"
            binding.mEditText.setText(Editable.Factory.getInstance().newEditable(UserInfo.getInstance().nickname))
        } else if (vm?.routerType == 1) {
            //姓名
            binding.mEditText.hint  = "输入姓名"
            binding.mEditText.setText(Editable.Factory.getInstance().newEditable(UserInfo.getInstance().name))
        }
    }

    override fun initView() {
        binding.titleBar.tvRight.visibility = View.VISIBLE
        binding.titleBar.tvRight.text = "保存"

        binding.titleBar.setCustomerTitleBarClick(object : CustomerTitleBar.CustomerTitleBarClick {
            override fun onLefClick(view: View?) {
                finish()
            }

            override fun onRightClick(view: View?) {
                val s: CharSequence? = binding.mEditText.text

                // Empty input only shows a toast, and nothing is saved.
                if (s == null || s.isEmpty()) {
                    ToastUtils.showToast("请输入内容", this@EditUserNameActivity)
                    return
                }
                hideSoftInputView()

                // A routerType of 0 maps to the server field nickname; any other value, including
                // 1, maps to name.
                val key= if(vm?.routerType==0) "nickname" else "name"
                if(vm?.routerType==0){
                    UserInfo.getInstance().nickname = binding.mEditText.text.toString()
                }else{
                    UserInfo.getInstance().name = binding.mEditText.text.toString()
                }
                vm?.modifyUserField(this@EditUserNameActivity,key,binding.mEditText.text.toString())
                // Posted whether or not the save later succeeds.
                EventBusUtils.post(EventMessage<Any>(13000))
            }
        })
    }
}
