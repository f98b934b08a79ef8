/*
 * Lets the user pick which exam types they have passed from a wrapping flexbox list, and saves the
 * choice on every tap. initView takes the exam types from the intent, marks those whose id appears
 * in UserInfo's passedExamIDList, and binds them to the adapter. Each click updates the selected
 * flags, rebuilds the selected list and redraws the list. It then sends the ids as one
 * comma-separated string through PassedExamIdViewModel.
 */
package com.garrira.module_main.ui.passedexam

import android.os.Bundle
import android.util.Log
import android.view.View

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garrira.module_main.databinding.ActivityPassedExamIdlistBinding
import com.ixrovia.common.UserInfo
import com.ixrovia.common.base.BaseActivity2
import com.ixrovia.common.entity.UserDictInfo
import com.ixrovia.common.view.CustomerTitleBar

/**
 * 过证书列表
 */
class PassedExamIDListActivity : BaseActivity2<ActivityPassedExamIdlistBinding,
        PassedExamIdViewModel>(){
    private var passedExamIDLis = arrayListOf<UserDictInfo.ExamType>()
    /**
     * Rebuilt from scratch on each click from the selected flags, so after a click it mirrors
     * exactly the flagged items of passedExamIDLis.
     */
    private val selectedPassedExamIDLis = mutableListOf<UserDictInfo.ExamType>()
    /**
     * 科目列表adapter
     */
    private val mPassedExamIDListAdapter by lazy {
        // Lazy, so the adapter captures whatever list passedExamIDLis holds when it is first used
        // in initView, which is after the intent's list has replaced the empty default.
        PassedExamIDListAdapter(passedExamIDLis)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun initData() {
        observeSuccess()
    }

    override fun initView() {
        if (intent.extras!=null){
            val bundle = intent.extras!!
            // When extras exist, the "passedExam" list is required; if the key is missing, the !!
            // throws.
            passedExamIDLis = bundle.getParcelableArrayList<UserDictInfo.ExamType>("passedExam")!!
        }
        Log.i("kkkkk", "initView: -----${passedExamIDLis.size}")

        // Flags are reset first so that only ids found in the stored user list end up selected,
        // whatever state the parcelled items arrived in.
        passedExamIDLis.forEach { examType->
            examType.selected = false
            UserInfo.getInstance().passedExamIDList.forEach { selectedId->
                selectedId?.let {
                    if (examType.id == it){
                        examType.selected = true
                        return@forEach
                    }

                }
            }
        }

        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.alignItems = AlignItems.CENTER

        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        binding.mRecyclerView.layoutManager = flexboxLayoutManager
        binding.mRecyclerView.adapter = mPassedExamIDListAdapter
        mPassedExamIDListAdapter.setOnItemClickListener { adapter, view, position ->
            selectedPassedExamIDLis.clear()
            // An item with id -2 is exclusive. Tapping it clears every other flag and selects only
            // it. Tapping any other item first clears the -2 item and then toggles the tapped one.
            // For example, with 5 and 7 selected, tapping -2 leaves only -2; tapping 5 next
            // deselects -2 and selects 5.
            if (passedExamIDLis[position].id == -2){
                passedExamIDLis.forEach { examType ->
                    examType.selected = false
                }
                passedExamIDLis[position].selected  = true
            }else{
                for (examType in passedExamIDLis) {
                    if (examType.id == -2){
                        if (examType.selected){
                            examType.selected = !examType.selected
                            break
                        }
                    }
                }
                passedExamIDLis[position].selected  = !passedExamIDLis[position].selected
            }

            passedExamIDLis.forEach { examType ->
                if (examType.selected){
                    selectedPassedExamIDLis.add(examType)
                }
            }
            mPassedExamIDListAdapter.notifyDataSetChanged()
            // Joins the selected ids with commas and no trailing comma, so ids 3 and 7 give "3,7";
            // with nothing selected, the value sent is empty.
            var examTypeIds = ""
            val size = selectedPassedExamIDLis.size
            selectedPassedExamIDLis.forEachIndexed { index, examType ->
                examTypeIds += examType.id
                if (index != size - 1){
                    examTypeIds += ","
                }
            }
            vm?.modifyUserField(this@PassedExamIDListActivity,"passedExamIDList",examTypeIds)

        }

        binding.mTitlebar.setCustomerTitleBarClick(object : CustomerTitleBar.CustomerTitleBarClick {
            override fun onLefClick(v: View) {
                this@PassedExamIDListActivity.finish()
            }

            override fun onRightClick(v: View) {

            }

        })
    }

    private fun observeSuccess() {
        vm.apply {
        }
    }
}
