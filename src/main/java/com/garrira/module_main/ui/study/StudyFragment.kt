/*
 * Shows a logged-in user's recent lessons in a list, with a collapsible picker that narrows the
 * list to one course or restores all of them. On each resume the code checks the login flag. If
 * the user is logged in, it asks the view model for both the recent lessons and the course names;
 * otherwise it shows the login prompt. The observers in observeActions copy each result into the
 * backing lists. mAllLessonList keeps the full result while mLessonList holds what the adapter
 * shows, so filtering by course never needs another request.
 */
package com.garrira.module_main.ui.study

import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.garrira.module_main.MainBridge
import com.garrira.module_main.R
import com.garrira.module_main.bean.LessonSelectItem
import com.garrira.module_main.bean.RecentLessonItem
import com.garrira.module_main.ui.login.LoginActivity
import com.ixrovia.common.UserInfo
import com.ixrovia.common.base.BaseFragment2
import com.ixrovia.common.utils.JumpUtils
import com.garrira.module_main.databinding.StudyFragmentBinding

class StudyFragment : BaseFragment2<StudyFragmentBinding>() {

    private lateinit var viewModel: StudyViewModel
    /**
     * Full last-loaded result, kept as the source that picker filtering copies from.
     */
    private val mAllLessonList = mutableListOf<RecentLessonItem>()
    /**
     * The adapter's backing list; it is edited in place and then notified, so this same instance
     * must stay bound to the adapter.
     */
    private val mLessonList = mutableListOf<RecentLessonItem>()
    /**
     * Picker entries; entry 0 is the "all" item with id 0 that observeActions inserts.
     */
    private val mLessonNameList = mutableListOf<LessonSelectItem>()
    private var closeDrawableLeft: Drawable? = null
    private var openDrawableLeft: Drawable? = null
    private val mLessonListAdapter: LessonLeftRightListAdapter by lazy {
        LessonLeftRightListAdapter(mLessonList)
    }

    private val mLessonSelectListAdapter: LessonSelectListAdapter by lazy {
        LessonSelectListAdapter(mLessonNameList)
    }


    companion object {
        fun newInstance(): StudyFragment {
            return StudyFragment()
        }
    }

    /**
     * page and pageSize are never changed here, so every resume requests the first page of 10
     * items.
     */
    private var page = 1
    private var pageSize = 10

    override fun init() {
        viewModel = ViewModelProvider(this)[StudyViewModel::class.java]
        initView()
        initData()
        initListener()
    }

    /**
     * Runs again on every resume, so coming back from LoginActivity reloads data; the label is
     * reset to all courses to match the unfiltered reload.
     */
    override fun onResume() {
        super.onResume()
        if (UserInfo.getInstance().isAutoLogin) {
            binding.lessonContainer.visibility = View.VISIBLE
            binding.noLogin.root.visibility = View.GONE
            viewModel.getRecentStudy(requireContext(), page, pageSize)
            viewModel.getRecentStudyList(requireContext())
        } else {
            binding.noLogin.root.visibility = View.VISIBLE
            binding.lessonContainer.visibility = View.GONE
        }
        binding.current.text = "全部课程"
    }

    private fun initListener() {
        // One handler serves three views: the picker toggle button, typeView (which only closes
        // the picker) and the login button of the logged-out panel.
        setOnClickListener(binding.typeView, binding.lessonSelectBtn, binding.noLogin.doLogin) {
            if (it == binding.lessonSelectBtn) {
                if (UserInfo.getInstance().isAutoLogin) {
                    // Flips the picker's visibility; the text and icon below follow the new state,
                    // e.g. hidden to visible shows "收起" with the close icon.
                    binding.llRvSelectType.visibility =
                        if (binding.llRvSelectType.visibility != View.VISIBLE) View.VISIBLE else View.GONE
                    if (binding.llRvSelectType.visibility == View.VISIBLE) {
                        binding.searchLesson.text = "收起"
                        binding.searchLesson.setCompoundDrawablesWithIntrinsicBounds(
                            closeDrawableLeft,
                            null,
                            null,
                            null
                        )
                    } else {
                        binding.searchLesson.text = "快速找课"
                        binding.searchLesson.setCompoundDrawablesWithIntrinsicBounds(
                            openDrawableLeft,
                            null,
                            null,
                            null
                        )
                    }
                } else {
                    // A logged-out user is sent to login instead of getting the picker.
                    JumpUtils.goNext(it.context, LoginActivity::class.java, false)
                }
            } else if (it == binding.typeView) {
                binding.llRvSelectType.visibility = View.GONE
                binding.searchLesson.text = "快速找课"
                binding.searchLesson.setCompoundDrawablesWithIntrinsicBounds(
                    openDrawableLeft,
                    null,
                    null,
                    null
                )
            } else if (it == binding.noLogin.doLogin) {
                JumpUtils.goNext(it.context, LoginActivity::class.java, false)
            }
        }

        // position indexes mLessonList, the filtered list the adapter shows, so the tapped course
        // and its last-learned lesson open in the record screen.
        mLessonListAdapter.setOnItemClickListener { _, _, position ->
            MainBridge.bridge.jumpRecordActivity(
                context,
                mLessonList[position].lastLearnLesson,
                mLessonList[position].courseId,
                0
            )
        }

        mLessonSelectListAdapter.setOnItemClickListener { adapter, view, position ->
            mLessonNameList.map {
                it.isSelect = false
            }
            mLessonNameList[position].isSelect = true
            mLessonSelectListAdapter.notifyDataSetChanged()
            binding.llRvSelectType.visibility = View.GONE
            binding.searchLesson.text = "快速找课"
            binding.searchLesson.setCompoundDrawablesWithIntrinsicBounds(
                openDrawableLeft,
                null,
                null,
                null
            )
            // id 0 is the "all" entry: the full list is copied back from mAllLessonList.
            if(mLessonNameList[position].id==0){
                binding.current.text="全部课程"
                mLessonList.clear()
                mLessonList.addAll(mAllLessonList)
                mLessonListAdapter.notifyDataSetChanged()
            }else {
                // Otherwise only the recent lesson whose courseId equals the entry id is kept;
                // each match clears the list first, so with several matches the last one wins, and
                // with none the list and label stay unchanged.
                mAllLessonList.map {
                    if (it.courseId == mLessonNameList[position].id) {
                        binding.current.text = "当前选择：${mLessonNameList[position].title}"
                        mLessonList.clear()
                        mLessonList.add(it)
                        mLessonListAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private fun initData() {
        // Both icons are loaded once here, before any click handler can use them.
        openDrawableLeft = resources.getDrawable(R.mipmap.icon_select_lesson)
        closeDrawableLeft = resources.getDrawable(R.mipmap.icon_select_lesson_close)
    }


    private fun initView() {
        binding.mRecyclerView.adapter = mLessonListAdapter
        mLessonListAdapter.setEmptyView(R.layout.adapter_null_data_layout)

        binding.rvSelectName.adapter = mLessonSelectListAdapter
    }

    override fun observeActions() {
        viewModel.lessonInfo.observe(this) {
            // A null or empty result clears both lists, so the adapter shows its empty view.
            if (it.list.isNullOrEmpty()) {
                mAllLessonList.clear()
                mLessonList.clear()
            } else {
                mAllLessonList.clear()
                mAllLessonList.addAll(it.list)
                mLessonList.clear()
                mLessonList.addAll(it.list)
            }
            mLessonListAdapter.setNewInstance(mLessonList)
            mLessonListAdapter.notifyDataSetChanged()

        }
        viewModel.allLessonList.observe(this) {
            mLessonNameList.clear()
            // Prepends the selected "all" entry, so the picker starts on all courses each time the
            // names are reloaded.
            mLessonNameList.add(LessonSelectItem(0, "全部", true))
            mLessonNameList.addAll(it)
            mLessonSelectListAdapter.setNewInstance(mLessonNameList)
        }
    }

}
