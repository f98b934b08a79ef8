/*
 * Lets the user pick a single industry from a grouped, wrapping list. initData attaches the
 * LiveData observer and then asks the view model to load. Each result becomes IndustryNode groups
 * of IndustryItemNode entries, with the entry matching the stored industry ID marked. Tapping an
 * unselected entry clears every other selection, saves the new ID to the server and to UserInfo,
 * and posts event 13000.
 */
package com.garrira.module_main.ui.editIndustry

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garrira.module_main.databinding.ActivityEditUserInfoBinding
import com.ixrovia.common.UserInfo
import com.ixrovia.common.base.BaseActivity2
import com.ixrovia.common.utils.EventBusUtils
import com.ixrovia.common.utils.EventMessage
import com.ixrovia.common.view.CustomerTitleBar

class EditUserInfoActivity : BaseActivity2<ActivityEditUserInfoBinding, EditUserInfoViewModel>() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * Holds the group nodes shown by the adapter; the observer appends to it and the click handler
     * walks it to reset selections.
     */
    private var industryList: MutableList<BaseNode> = ArrayList()
    private val selectedIndustryList = ArrayList<IndustryItemNode>()
    private val mIndustryAdapter: IndustryAdapter by lazy { IndustryAdapter() }

    override fun initData() {
        observeSuccess()
        vm?.getAllUserIndustry(this)
    }

    override fun initView() {
        // Row direction with wrapping lays items out left to right and moves them onto new lines
        // when a line fills, centered vertically within each line.
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.alignItems = AlignItems.CENTER
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        binding.mRecyclerView.layoutManager = flexboxLayoutManager
        binding.mRecyclerView.adapter = mIndustryAdapter

        // Only one industry can be selected; selecting one clears the rest and saves it
        mIndustryAdapter.addListener {
            // Tapping the entry that is already selected does nothing, so no repeat save or event
            // is sent.
            if (it.isSelect) {
                return@addListener
            } else {
                industryList.forEach { item ->
                    val baseNode = item as IndustryNode
                    // Every group is reset to zero first, and only the group holding the tapped id
                    // gets selectNum 1 back.
                    baseNode.selectNum = 0
                    baseNode.childNode?.withIndex()!!.forEach { (_, t) ->
                        val baseNode1 = t as IndustryItemNode
                        if (baseNode1.id == it.id) {
                            baseNode.selectNum = 1
                            baseNode1.isSelect = true
                            // The server request is not awaited; UserInfo and the event are
                            // updated straight away, whatever the request's result.
                            vm?.modifyUserField(this, "userIndustryID", baseNode1.id.toString())
                            UserInfo.getInstance().userIndustryID = baseNode1.id
                            UserInfo.getInstance().userIndustryName = baseNode1.name
                            EventBusUtils.post(EventMessage<Any>(13000))
                        } else {
                            baseNode1.isSelect = false
                        }
                    }
                }
                // A full refresh is used because selection flags may have changed in any group,
                // not just the tapped one.
                mIndustryAdapter.notifyDataSetChanged()

            }
        }

        binding.titleBar.setCustomerTitleBarClick(object : CustomerTitleBar.CustomerTitleBarClick {
            override fun onLefClick(view: View) {
                finish()
            }

            override fun onRightClick(view: View) {

            }
        })
    }


    private fun observeSuccess() {
        vm?.industryResponse?.observe(this
        ) {
            // Example: if the stored userIndustryID is 5 and a group holds children 3 and 5, that
            // group gets selectNum 1 and its last IndustryNode argument true, and only item 5 is
            // marked selected.
            it.userIndustry.forEach { userIndustry ->
                val list: MutableList<BaseNode> = ArrayList()
                var selectNum = 0
                userIndustry.children.forEach { children ->
                    if (children.id == UserInfo.getInstance().userIndustryID) {
                        selectNum = 1
                    }
                    val select1 = children.id == UserInfo.getInstance().userIndustryID
                    list.add(IndustryItemNode(children.id, children.name, select1))
                }
                industryList.add(IndustryNode(list, userIndustry.name, selectNum, (selectNum == 0).not()))

            }
            // The adapter receives this same list object, so flag changes made later in the click
            // handler appear after notifyDataSetChanged.
            mIndustryAdapter.setNewInstance(industryList)
            mIndustryAdapter.notifyDataSetChanged()
        }
    }

}
