/*
 * Shows the lesson directory of a recorded course: it fetches the course's lesson list, groups
 * each lesson under the chapter row before it, marks which lessons are selected or already
 * downloaded, and puts a header with course stats above the list. State is shared with the player
 * side through recordViewModel. Tapping a lesson sets curLessonIndex and loads lesson info and
 * courseware into the view model, while observers on curLessonIndex and curPlayerProgress write
 * the selection and playback position back into the rows. Cache flags come from the local table of
 * finished downloads, which is read again on every resume. Tapping a paid lesson that is not
 * bought and not cached opens a dialog, and its confirm button opens a web page carrying a JSON
 * card for that lesson.
 */
package com.zalnotec.bjy_livemodule.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.cyvelor.greendao.gen.DownLoadInfoDao

import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.zalnotec.bjy_livemodule.LiveBridge
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.adapter.RecordDirectoryAdapter
import com.zalnotec.bjy_livemodule.base.LiveRoomBaseFragment
import com.zalnotec.bjy_livemodule.widget.SectionDecoration
import com.ixrovia.common.UrlConfig
import com.ixrovia.common.UserInfo
import com.ixrovia.common.api.CommonEduApiLoader
import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.dialog.LessonNeedPayDialog
import com.ixrovia.common.entity.CourseLessonInfo
import com.ixrovia.common.entity.CourseWareInfo
import com.ixrovia.common.entity.Lesson
import com.ixrovia.common.entity.LessonCardInfo
import com.ixrovia.common.entity.LessonInfo
import com.ixrovia.common.greenDao.base.DaoManager
import com.ixrovia.common.greenDao.entity.DownLoadInfo
import com.ixrovia.common.http.BaseResponse
import com.ixrovia.common.utils.DecimalFormatUtils

class RecordDirectoryFragment : LiveRoomBaseFragment() {
    /**
     * Created in init before initListener, because initListener attaches the button callbacks to
     * this instance.
     */
    private lateinit var lessonNeedPayDialog: LessonNeedPayDialog

    /**
     * Assigned only when a lesson-list response succeeds, and read by initHeaderView and the item
     * loop after that assignment.
     */
    private lateinit var courseLessonInfo: CourseLessonInfo
    /**
     * Backing list handed to the adapter. Its indices follow the order of the response's
     * lessonList, so the same index works in both lists.
     */
    private val mRecordDirectoryList = mutableListOf<Lesson>()

    /**
     * Downloads of this course that have finished. It is empty until queryDownLoadFinishByCourseId
     * first runs, and each query replaces it.
     */
    private var downLoadInfoList = listOf<DownLoadInfo>()
    private val mRecordDirectoryAdapter by lazy { RecordDirectoryAdapter(mRecordDirectoryList) }
    override fun getLayoutId(): Int {
        return R.layout.fragment_record_directory
    }

    override fun init(view: View) {
        super.init(view)
        lessonNeedPayDialog = LessonNeedPayDialog(context, "")
        lessonNeedPayDialog.setCancelable(false)
        initRecycler()
        initListener()
        observeSuccess()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Re-marks cached lessons so that downloads finished while away show on return. Because
        // this runs before the network reply arrives, it also fills downLoadInfoList for the cache
        // loop in getCourseLessonInfo.
        refreshList()
    }

    private fun loadData() {
        getCourseLessonInfo(recordViewModel.courseID)

    }

    private fun refreshList() {
        queryDownLoadFinishByCourseId(recordViewModel.courseID.toString())
        // Flags are only ever set to true here. A lesson with no matching download keeps whatever
        // isCache value it already had.
        if (downLoadInfoList.isNotEmpty()) {
            if (mRecordDirectoryList.size > 0) {
                for (mRecordDirectoryInfo in mRecordDirectoryList) {
                    for (i in downLoadInfoList.indices) {
                        // Lesson ids are Ints and DownLoadInfo.lessonId is text, so both are
                        // compared as strings: lesson 42 matches lessonId "42".
                        if (mRecordDirectoryInfo.id.toString() == downLoadInfoList[i].lessonId) {
                            mRecordDirectoryInfo.isCache = true
                        }
                    }
                }
                mRecordDirectoryAdapter.notifyDataSetChanged()
            }

        }
    }

    /**
     * The finished flag is stored as text, so it is matched against the string "true". Both
     * conditions must hold, and the result replaces downLoadInfoList.
     */
    fun queryDownLoadFinishByCourseId(courseId: String?) {
        val downLoadInfoDao = DaoManager.getInstance().daoSession.downLoadInfoDao
        downLoadInfoList =
            downLoadInfoDao.queryBuilder()
                .where(
                    DownLoadInfoDao.Properties.IsDownloadFinish.eq("true"),
                    DownLoadInfoDao.Properties.CourseId.eq(courseId)
                ).list()
    }

    private fun getCourseLessonInfo(courseID: Int) {
        CommonEduApiLoader().getCourseLessonInfo(courseID).subscribe(
            object : DefaultObserver<BaseResponse<CourseLessonInfo>>(context, true) {
                override fun onSuccess(response: BaseResponse<CourseLessonInfo>) {
                    if (response.isOk) {
                        view?.findViewById<View>(R.id.noData)?.visibility = View.GONE

                        // Kept both locally for the header and in the view model, where the pay
                        // dialog and other observers read it.
                        courseLessonInfo = response.result

                        recordViewModel.courseLessonInfo.value = response.result

                        // The header is added before any rows are filled. Scroll targets later add
                        // 1 to skip it.
                        updateUI()
                        // Holds the title of the latest chapter row, so the rows after it share
                        // that group. For example, rows [chapter A, lesson, lesson, chapter B,
                        // lesson] get the groups A, A, A, B, B.
                        var chapterName = ""

                        response.result.lessonList.forEachIndexed { index, it ->
                            if (it.lessonType == "chapter") {
                                chapterName = it.title
                                it.groupName = it.title
                            } else {
                                it.groupName = chapterName

                            }
                            // With fromType 1 the selection follows recordViewModel.lessonID, and
                            // a zero id never sets the index. Otherwise it follows the server's
                            // lastLearnLesson.
                            if (recordViewModel.fromType == 1) {
                                if (recordViewModel.lessonID != 0 && recordViewModel.lessonID == it.id) {
                                    lastLearnLessonIndex = index
                                    // Setting this value can run the curLessonIndex observer while
                                    // the list is still half built, so isSelect is also set
                                    // directly on the next line.
                                    recordViewModel.curLessonIndex.value = index
                                }
                                it.isSelect = recordViewModel.lessonID == it.id
                            } else {
                                if (courseLessonInfo.lastLearnLesson.id == it.id) {
                                    lastLearnLessonIndex = index
                                    recordViewModel.curLessonIndex.value = index
                                }
                                it.isSelect = courseLessonInfo.lastLearnLesson.id == it.id
                            }


                            // Same string-id match against finished downloads as refreshList.
                            for (i in downLoadInfoList.indices) {
                                if (it.id.toString() == downLoadInfoList[i].lessonId) {
                                    it.isCache = true
                                }
                            }
                            // Rows are appended to the existing list, not swapped in.
                            mRecordDirectoryList.add(it)
                        }
                        mRecordDirectoryAdapter.setLastLearnLessonId(courseLessonInfo.lastLearnLesson.id)
                        mRecordDirectoryAdapter.setDiffNewData(mRecordDirectoryList)
                        mRecordDirectoryAdapter.notifyDataSetChanged()
                        // The +1 skips the header view, which sits at adapter position 0.
                        view?.findViewById<RecyclerView>(R.id.directory_recycler)
                            ?.smoothScrollToPosition(lastLearnLessonIndex + 1)
                    } else {
                        // Any response that is not ok shows the empty-state view.
                        view?.findViewById<View>(R.id.noData)?.visibility = View.VISIBLE
                        LogUtils.eTag("error:" + response.msg)
                    }
                }

                override fun onFail(e: Throwable?) {
                    LogUtils.eTag("error:$e")
                    view?.findViewById<View>(R.id.noData)?.visibility = View.VISIBLE

                }
            })
    }


    /**
     * Index of the selected or playing row. A tap on a locked lesson overwrites it before the
     * dialog opens, so onConfirm builds its card for the tapped lesson. curPlayerProgress also
     * writes its progress to this row.
     */
    private var lastLearnLessonIndex = 0
    private fun initListener() {
        lessonNeedPayDialog.setButtonOnClickListener(object :
            LessonNeedPayDialog.ButtonOnClickListener {
            override fun onCancel() {

            }

            override fun onConfirm() {
                // lessonList comes from the view model, but it shares indices with
                // mRecordDirectoryList because that list was filled from it in the same order.
                val currentLesson =
                    (recordViewModel.courseLessonInfo.value as CourseLessonInfo?)?.lessonList?.get(
                        lastLearnLessonIndex
                    )
                val lessonCardInfo = LessonCardInfo()
                //因为CardInfo是嵌套在lessonCardInfo 中而Left和Right1又是嵌套在cardInfo中 所以需要实例化他们
                lessonCardInfo.cardInfo = LessonCardInfo.CardInfo()
                lessonCardInfo.cardInfo.left = LessonCardInfo.CardInfo.Left()
                lessonCardInfo.cardInfo.right1 = LessonCardInfo.CardInfo.Right1()

                lessonCardInfo.nickName =
                    UserInfo.getInstance().nickname + "+\"_\"+" + UserInfo.getInstance().mobile
                lessonCardInfo.cardInfo.left.url =
                    (recordViewModel.courseLessonInfo.value as CourseLessonInfo?)?.courseInfo?.picture.toString()
                lessonCardInfo.cardInfo.right1.text =
                    (recordViewModel.courseLessonInfo.value as CourseLessonInfo?)?.courseInfo?.title.toString()
                lessonCardInfo.cardInfo.right1.color = "#595959"
                lessonCardInfo.cardInfo.right1.fontSize = 12
                //跳转地址要用 urlEncode 编码一下
                lessonCardInfo.cardInfo.url =
                    EncodeUtils.urlEncode(UrlConfig.getBaseUrl()+"/i/study/course/" + (recordViewModel.courseLessonInfo.value as CourseLessonInfo?)?.courseInfo?.id + "/lesson/" + currentLesson?.id)
                // The card is turned into JSON with Gson and passed as otherParams, next to the
                // user's encrypted id.
                val url =
                    "https://app.example/TUGLQwm?clientId=" + UserInfo.getInstance().encryptedUserID + "&otherParams=" + Gson().toJson(
                        lessonCardInfo
                    ) + "&fromUrl=/page/normalCourse&urlTitle=录播课"

                LiveBridge.bridge.jumpWebViewActivity(context, url, null, null, null)
            }
        })
        mRecordDirectoryAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View, position: Int ->

            // 未缓存、未购买且非免费的课时弹出购买提示
            if (!mRecordDirectoryList[position].isCache && (recordViewModel.courseLessonInfo.value as CourseLessonInfo?)?.access == 0 && mRecordDirectoryList[position].free == false) {
                lastLearnLessonIndex = position
                lessonNeedPayDialog.show()
            } else {
                // A tap on the row that is already current does nothing only for video lessons.
                // Other source types, or a null index, always reload.
                if (recordViewModel.curLessonIndex.value == null || position != recordViewModel.curLessonIndex.value || mRecordDirectoryList[position].sourceType != "video") {
                    // This also triggers the observer, which moves the selection and scrolls to
                    // the row.
                    recordViewModel.curLessonIndex.value = position
                    getLessonInfo(mRecordDirectoryList[position].id)
                    getCourseWareInfo(mRecordDirectoryList[position].id)
                }
            }
        }

    }

    private fun initRecycler() {

        // Runs from init, so the view must already exist. Otherwise the !! throws.
        view?.findViewById<RecyclerView>(R.id.directory_recycler)!!.layoutManager =
            LinearLayoutManager(requireContext())
        view?.findViewById<RecyclerView>(R.id.directory_recycler)!!.adapter = mRecordDirectoryAdapter
        view?.findViewById<RecyclerView>(R.id.directory_recycler)!!
            .addItemDecoration(SectionDecoration(context))
    }

    /**
     * A success stores the lesson details in the view model. A failure is only logged, and the
     * previous value stays.
     */
    private fun getLessonInfo(id: Int) {
        CommonEduApiLoader().getLessonInfo(id).subscribe(
            object : DefaultObserver<BaseResponse<LessonInfo>>(context, true) {
                override fun onSuccess(response: BaseResponse<LessonInfo>) {
                    if (response.isOk) {
                        recordViewModel.lessonInfo.value = response.result
                    } else {
                        LogUtils.eTag("error:" + response.msg)
                    }
                }

                override fun onFail(e: Throwable?) {
                    LogUtils.eTag("error:$e")
                }
            })
    }


    private fun getCourseWareInfo(id: Int) {
        CommonEduApiLoader().getCourseWareInfo(id).subscribe(
            object : DefaultObserver<BaseResponse<CourseWareInfo>>(context, false) {
                override fun onSuccess(response: BaseResponse<CourseWareInfo>) {
                    if (response.isOk) {
                        recordViewModel.courseWareInfo.value = response.result
                    } else {
                        recordViewModel.courseWareInfo.value = null
                        LogUtils.eTag("error:" + response.msg)
                    }
                }

                override fun onFail(e: Throwable?) {
                    LogUtils.eTag("error:$e")
                }
            })
    }

    private fun observeSuccess() {
        // Moves the single selected flag to the new index and remembers that index for progress
        // updates and the pay dialog.
        recordViewModel.curLessonIndex.observe(this) {
            // 把上次播放的选中取消 切换到新的课程
            lastLearnLessonIndex = it
            mRecordDirectoryList.forEachIndexed { index, _ ->
                mRecordDirectoryList[index].isSelect = index == it
            }
            mRecordDirectoryAdapter.notifyDataSetChanged()
            // The +1 again skips the header row.
            view?.findViewById<RecyclerView>(R.id.directory_recycler)!!
                .smoothScrollToPosition(lastLearnLessonIndex + 1)
        }
        recordViewModel.curPlayerProgress.observe(this) {
            // Progress goes to the row at lastLearnLessonIndex, which the curLessonIndex observer
            // keeps in step with the current lesson.
            mRecordDirectoryList[lastLearnLessonIndex].lastPlayTo = it
            mRecordDirectoryAdapter.notifyDataSetChanged()
        }
    }

    private fun updateUI() {
        // An index of -1 appends the header. This runs on every successful lesson-list load.
        mRecordDirectoryAdapter.addHeaderView(initHeaderView(), -1)
    }

    private fun initHeaderView(): View {
        val headerView = LayoutInflater.from(context)
            .inflate(
                R.layout.adapter_header_recour_directory_layout,
                view?.findViewById(R.id.directory_recycler),
                false
            )
        val courseName = headerView.findViewById<TextView>(R.id.course_name)
        courseName.text = courseLessonInfo.courseInfo.title
        val lessonNum = headerView.findViewById<TextView>(R.id.course_lesson_num)
        lessonNum.text = "共 " + courseLessonInfo.courseInfo.lessonSum + " 课时"
        val studentNum = headerView.findViewById<TextView>(R.id.course_student_num)
        studentNum.text = courseLessonInfo.courseInfo.studentNum.toString() + " 人学过"
        val likeNum = headerView.findViewById<TextView>(R.id.course_like_num)
        likeNum.text = courseLessonInfo.courseInfo.likeNum.toString() + " 赞"
        val courseType = headerView.findViewById<TextView>(R.id.course_type)
        // The progress fractions are multiplied by 100 before formatting, so 0.5 is shown as 50
        // with two decimals.
        courseType.text = "必学课 " + DecimalFormatUtils.getTwoDecimal(
            (courseLessonInfo.courseInfo.mustLearnStudyProgress.toDouble() * 100)
        ) + "%丨选学课 " + DecimalFormatUtils.getTwoDecimal(
            (courseLessonInfo.courseInfo.selectLearnStudyProgress.toDouble() * 100)
        ) + '%'
        return headerView
    }
}
