/*
 * Lets the user edit their major name and search for matching majors as they type. Each text
 * change asks the view model to search. Its majorList LiveData then refills the adapter and uses
 * the current text as the highlight keyword. Tapping a result copies its name into the field, and
 * that starts a new search. The title bar's right button stores the text in UserInfo, posts event
 * 13000 and asks the view model to save it on the server.
 */
package com.garrira.module_main.ui.selectmajor

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrira.module_main.R
import com.garrira.module_main.databinding.ActivitySelectMajorBinding
import com.ixrovia.common.UserInfo
import com.ixrovia.common.base.BaseActivity2
import com.ixrovia.common.utils.EventBusUtils
import com.ixrovia.common.utils.EventMessage
import com.ixrovia.common.view.CustomerTitleBar

class SelectMajorActivity : BaseActivity2<ActivitySelectMajorBinding, SelectMajorViewModule>() {

    /**
     * Created lazily on first use in initView, with adapter_major_item as the row layout.
     */
    private val majorListAdapter by lazy { MajorListAdapter(R.layout.adapter_major_item) }


    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // The listeners are registered first, so filling the field with the stored name below
        // already fires afterTextChanged and searches for that name.
        initListener()
        observeSuccess()
        binding.titleBar.tvRight.visibility = View.VISIBLE
        binding.titleBar.tvRight.text = "保存"
        // The field is prefilled from UserInfo. If the stored name is empty, getMajor ignores it
        // and the list stays empty.
        binding.mEditText.text =
            Editable.Factory.getInstance().newEditable(UserInfo.getInstance().majorName)

        binding.mEditText.isFocusable = true
        binding.mEditText.isFocusableInTouchMode = true
        binding.mEditText.requestFocus()

        binding.mRecyclerView.layoutManager = LinearLayoutManager(this)
        // The click handler reads the name by position from vm's current majorList value, so it
        // relies on the adapter showing that same list.
        binding.mRecyclerView.adapter = majorListAdapter
        //search result onItemClick
        majorListAdapter.setOnItemClickListener { adapter, view, position ->
            binding.mEditText.text =
                Editable.Factory.getInstance().newEditable(vm?.majorList?.value?.get(position)?.name)

        }

    }

    /***
     * 数据请求完成更新ui
     */
    private fun observeSuccess() {
        // The keyword is read when the result arrives, so it may be newer than the query that
        // produced the list. notifyDataSetChanged redraws every row with it.
        vm?.majorList?.observe(this, Observer { majorList ->
            majorListAdapter.setList(majorList)
            majorListAdapter.keyword = binding.mEditText.text.toString()
            majorListAdapter.notifyDataSetChanged()
        })
    }

    /***
     * 监听事件
     */
    private fun initListener() {
        binding.titleBar.setCustomerTitleBarClick(object : CustomerTitleBar.CustomerTitleBarClick {
            override fun onLefClick(view: View) {
                finish()
            }

            override fun onRightClick(view: View) {
                // The local store and the event are updated before the request is sent, and
                // whether the server save succeeds does not change them.
                UserInfo.getInstance().majorName = binding.mEditText.text.toString()
                EventBusUtils.post(EventMessage<Any>(13000))
                vm?.modifyUserField(this@SelectMajorActivity,"majorName", binding.mEditText.text.toString())
            }
        })

        //search
        binding.mEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit starts its own request, and nothing here cancels earlier ones. When
                // responses arrive out of order, the list can show an older query's results.
                vm?.getMajor(this@SelectMajorActivity, s.toString())
            }
        })
        binding.mEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The action is consumed only for Done or Search with a non-null key event. Every
                // other case returns false, leaving default handling in place.
                if ((actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH)
                    && event != null) {
                    return true
                }
                return  false
            }

        })


    }
}
