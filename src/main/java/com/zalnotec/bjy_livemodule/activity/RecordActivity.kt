/*
 * Plays a course's recorded lessons and sends non-video lessons to other screens. onCreate creates
 * the view models and copies the launch extras into them. It then builds the player's controller
 * components, wires their listeners, starts observers and loads the finished downloads for the
 * course. When the course lesson list arrives, one lesson is chosen to load. Each loaded lesson is
 * dispatched by its sourceType, so video lessons play here and other types open other activities.
 * While a lesson plays online, a timer writes progress into the view model every five seconds, and
 * a finished local download replaces the stream URL when its lesson id matches.
 */
package com.zalnotec.bjy_livemodule.activity

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.cyvelor.greendao.gen.DownLoadInfoDao

import com.avery.subtitle.widget.SimpleSubtitleView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.gson.Gson
import com.hdl.elog.ELog
import com.zalnotec.bjy_livemodule.LiveBridge
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.base.BaseActivity
import com.zalnotec.bjy_livemodule.base.BaseViewModelFactory
import com.zalnotec.bjy_livemodule.fragment.RoomDecorateFragment
import com.zalnotec.bjy_livemodule.fragment.dialog.ShareFragment
import com.zalnotec.bjy_livemodule.viewmodel.RecordViewModel
import com.zalnotec.bjy_livemodule.viewmodel.SettingViewModel
import com.ixrovia.common.UrlConfig
import com.ixrovia.common.UserInfo
import com.ixrovia.common.api.CommonEduApiLoader
import com.ixrovia.common.dialog.LessonNeedPayDialog
import com.ixrovia.common.entity.Lesson
import com.ixrovia.common.entity.LessonCardInfo
import com.ixrovia.common.entity.PlayStateInfo
import com.ixrovia.common.greenDao.base.DaoManager
import com.ixrovia.common.greenDao.entity.DownLoadInfo
import com.ixrovia.common.greenDao.entity.VideoLookInfo
import com.ixrovia.common.greenDao.utils.VideoLookInfoUtils
import com.ixrovia.common.utils.CommonSPUtils
import com.ixrovia.common.utils.GlideHelper
import com.ixrovia.common.utils.JumpUtils
import com.videocontroller.StandardVideoController
import com.videocontroller.component.ErrorView
import com.videocontroller.component.NewCompleteView
import com.videocontroller.component.NewGestureView
import com.videocontroller.component.NewVodControlView
import com.videocontroller.component.PrepareView
import com.videocontroller.component.RecordTitleView
import com.videoplayer.player.VideoView
import com.videoplayer.util.PlayerUtils

import java.util.HashMap
import java.util.Timer
import java.util.TimerTask


import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * Looks the view up with findViewById on every access and caches nothing, so each mVideoView use
 * in the class repeats the lookup.
 */
private val RecordActivity.mVideoView: VideoView get() = findViewById(R.id.mVideoView)

class RecordActivity : BaseActivity() {
    // Stays 0 when the intent has no extras, because getIntentData then skips every assignment.
    private var courseID = 0
    private var lessonID = 0
    private var classroomID = 0
    private var fromType = 0
    internal lateinit var recordViewModel: RecordViewModel
    private lateinit var newGestureView: NewGestureView
    private lateinit var mController: StandardVideoController
    private lateinit var recordTitleView: RecordTitleView
    private lateinit var newCompleteView: NewCompleteView
    private lateinit var prepareView: PrepareView
    private lateinit var newVodControlView: NewVodControlView
    private var timer: Timer? = null
    // Holds only finished downloads for this course. It is replaced wholesale by
    // queryDownLoadFinishByCourseId and is empty until that runs at the end of onCreate.
    private var downLoadInfoList = mutableListOf<DownLoadInfo>()
    // Caption paths from lesson data are appended to this prefix in startVideo.
    private val baseSubUrl = "https://img.studyapp.example/"
    private var offLineVideoUrl = ""
    private var title = ""
    // Id of the server-reported last learned lesson, loaded when the user taps the last-learn
    // banner.
    private var lastLessonId = 0
    internal var isClock = false
    // Index of the locked lesson found by playNextLesson, read back when the pay dialog is
    // confirmed.
    private var lastLearnLessonIndex = 0
    private lateinit var lessonNeedPayDialog: LessonNeedPayDialog

    // Built on first access. initListener touches it during onCreate, so it exists before any
    // share tap.
    private val shareFragment by lazy(RecordActivityShareFragmentClosure)

    // The order matters. The view model must exist before getIntentData calls its setters, and the
    // controller components built in initView must exist before initListener registers on them.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record)

        initViewModel()
        getIntentData()
        initView()
        initListener()
        initData()
        observeSuccess()
        // Runs after initView, so an offline start from initView sees an empty download list and
        // plays offLineVideoUrl unchanged.
        queryDownLoadFinishByCourseId(courseID.toString())
    }

    // Copies each extra into a field and into the record view model, with 0 or an empty string for
    // missing keys.
    private fun getIntentData() {
        if (intent.extras != null) {
            courseID = intent.extras!!.getInt("courseID", 0)
            lessonID = intent.extras!!.getInt("lessonID", 0)
            offLineVideoUrl = intent.extras!!.getString("offLineVideoUrl", "")
            title = intent.extras!!.getString("title", "")
            classroomID = intent.extras!!.getInt("classroomID", 0)
            fromType = intent.extras!!.getInt("fromType", 0)
            recordViewModel.setCourseID(courseID)
            recordViewModel.setLessonID(lessonID)
            recordViewModel.setClassroomID(classroomID)
            recordViewModel.setFromType(fromType)
        }
    }

    private fun initView() {
        // The dialog is made non-cancelable, so it closes only through its confirm or cancel
        // callbacks.
        lessonNeedPayDialog = LessonNeedPayDialog(this, "")
        lessonNeedPayDialog.setCancelable(false)

        replaceFragment(
            R.id.record_decorate_container,
            RoomDecorateFragment.newInstance(2) as Fragment
        )
        window.setFormat(PixelFormat.TRANSLUCENT)
        // Must run before startVideo, which writes to recordTitleView and the controller created
        // here.
        initVideoPlayer()
        // When offline, the passed-in local URL and title start at once from position 0, with no
        // captions.
        if (isOffLineNetWork()) {
            startVideo(offLineVideoUrl, "", title, 0)
        }
    }

    private fun initListener() {
        recordTitleView.setOnClickGoBackListener(object : RecordTitleView.OnClickGoBackListener {
            // With a loaded lesson, back records the study entry and asks for the clock reminder,
            // and finish() is not called on this branch. Without a lesson it simply finishes. For
            // courseID 12, lessonID 34 and classroomID 5, the jump parameters serialize to a JSON
            // object with those three keys, and classroomID is left out when it is 0 or less.
            override fun onClickGoBack() {
                if (recordViewModel.lessonInfo.value != null) {
                    val gson = Gson()
                    val jsonObject = HashMap<String, Any>()
                    jsonObject["courseID"] = recordViewModel.lessonInfo.value?.courseID!!
                    jsonObject["lessonID"] = recordViewModel.lessonInfo.value?.lessonID!!
                    if (classroomID > 0) {
                        jsonObject["classroomID"] = classroomID
                    }
                    addRecord(
                        recordViewModel.lessonInfo.value?.lessonID!!,
                        gson.toJson(jsonObject)
                    )
                    getClockRemind(recordViewModel.lessonInfo.value?.courseID!!.toString())
                } else {
                    finish()
                }
            }
        })
        newGestureView.setOnChangePlayerSpeedListener(object :
            NewGestureView.OnChangePlayerSpeedListener {
            override fun onPlayerSpeedChanged(speed: Float) {
                // The gesture speed change only updates the look record. The control-bar speed
                // change below also persists the speed.
                recordViewModel.videoLookInfo.setSpeed(speed)
            }
        })
        newVodControlView.setOnClickChangeResolutionListener(object :
            NewVodControlView.OnClickChangeResolutionListener {
            override fun onClickSuperPlay() {
                // The play list is taken as index 0 standard, 1 high and 2 super. Each switch
                // resumes at the stored progress converted from milliseconds to whole seconds, so
                // 125400 ms resumes at 125. Switching does nothing while offline.
                if (!isOffLineNetWork() && recordViewModel.lessonInfo.value?.videoInfo?.playInfoList?.playInfo?.size!! >= 3) {
                    startVideo(
                        recordViewModel.lessonInfo.value?.videoInfo?.playInfoList?.playInfo?.get(2)?.playURL!!,
                        recordViewModel.lessonInfo.value?.captionURL!!,
                        recordViewModel.lessonInfo.value?.title!!,
                        (recordViewModel.videoLookInfo.videoPlayeProgress / 1000).toInt()
                    )
                }
            }

            override fun onClickHighPlay() {
                if (!isOffLineNetWork() && recordViewModel.lessonInfo.value?.videoInfo?.playInfoList?.playInfo?.size!! >= 2) {
                    startVideo(
                        recordViewModel.lessonInfo.value?.videoInfo?.playInfoList?.playInfo?.get(1)?.playURL!!,
                        recordViewModel.lessonInfo.value?.captionURL!!,
                        recordViewModel.lessonInfo.value?.title!!,
                        (recordViewModel.videoLookInfo.videoPlayeProgress / 1000).toInt()
                    )
                }
            }

            override fun onClickStandardPlay() {
                if (!isOffLineNetWork()) {
                    startVideo(
                        recordViewModel.lessonInfo.value?.videoInfo?.playInfoList?.playInfo?.get(0)?.playURL!!,
                        recordViewModel.lessonInfo.value?.captionURL!!,
                        recordViewModel.lessonInfo.value?.title!!,
                        (recordViewModel.videoLookInfo.videoPlayeProgress / 1000).toInt()
                    )
                }
            }

            override fun onPlayerSpeedChanged(speed: Float) {
                recordViewModel.videoLookInfo.setSpeed(speed)
                // Saved speed is read back by initVideoPlayer and getVideoLookInfo, so it carries
                // over to later lessons.
                CommonSPUtils.getInstance().saveSpeed(speed)
            }
        })
        mVideoView.setOnClickRePlayListener(object : VideoView.OnCurrentPositionListener {
            override fun getCurrentPosition(curPosition: Long) {
                // The reported position, in milliseconds, feeds both quality-switch resumes and
                // the progress timer.
                recordViewModel.videoLookInfo.setVideoPlayeProgress(curPosition.toFloat())
            }
        })
        mVideoView.setOnStateChangeListener(object : VideoView.OnStateChangeListener {
            override fun onPlayStateChanged(playState: Int) {
                // Every state is stored. Only state 0 stops the progress timer, and only state 3
                // starts it and the study-time statistics, which happens online only. Other states
                // leave the timer as it is.
                recordViewModel.playStateInfo.setPlayState(playState)
                when (playState) {
                    0 -> {
                        stopUpdatePlayerProgress()
                    }
                    3 -> {
                        if (!isOffLineNetWork()) {
                            startUpdatePlayerProgress()
                            recordViewModel.startStatisticsRecordTime()
                        }
                    }
                }
            }

            override fun onPlayerStateChanged(playerState: Int) {}
        })

        newCompleteView.setOnClickRePlayListener(object : NewCompleteView.OnClickRePlayListener {
            override fun onClickRePlay() {
                //重新播放
            }

            override fun onClickPlayNext() {
                Log.i("kkk", "onClickPlayNext: ")
                playNextLesson()
            }

            override fun onClickDoExercise(lesson: Lesson) {
                Log.i("kkkk", "onClickDoExercise: ")
                // The knowledge and subject ids are interpolated straight into the route JSON
                // handed to goRN.
                goRN(
                    this@RecordActivity,
                    "{\"action\":\"openPage\",\"params\":{\"routeName\":\"DoQuestion\",\"routeParams\":{\"knowledgeID\":${lesson.knowledgeID},\"subjectID\":${lesson.subjectID},\"mode\":-1,\"version\":2,\"questionTypeID\":-1,\"entry\":\"Knowledge\",\"extra\":\"StudyPlayer\"}}}"
                )
            }
        })
        newVodControlView.playNextButton.setOnClickListener {
            playNextLesson()
        }
        findViewById<TextView>(R.id.last_learn).setOnClickListener {
            // Hiding the banner first keeps it from showing again while the chosen lesson loads.
            // The lessonInfo observer also hides it.
            findViewById<RelativeLayout>(R.id.last_learn_layout).visibility =
                View.GONE
            getLessonInfo(lastLessonId)
        }
        shareFragment.setButtonOnClickListener(object : ShareFragment.ButtonOnClickListener {
            override fun onFriendClick() {
                // Every share option builds the same path from the current lesson. For course 12
                // and lesson 34 it is base URL plus i/study/course/12/lesson/34.
                LiveBridge.bridge.shareWeChatFriend(
                    this@RecordActivity,
                    settingViewModel.liveInfo.value?.title,
                    "我正在示例课堂学习，你也快来吧",
                    "${UrlConfig.getBaseUrl()}i/study/course/" + "${recordViewModel?.lessonInfo?.value?.courseID}/lesson/" + "${recordViewModel?.lessonInfo?.value?.lessonID}"
                )
            }

            override fun onCircleClick() {
                LiveBridge.bridge.shareWeChatCircle(
                    this@RecordActivity,
                    settingViewModel.liveInfo.value?.title,
                    "我正在示例课堂学习，你也快来吧",
                    "${UrlConfig.getBaseUrl()}i/study/course/" + "${recordViewModel?.lessonInfo?.value?.courseID}/lesson/" + "${recordViewModel?.lessonInfo?.value?.lessonID}"
                )
            }

            override fun onLinkClick() {
                ClipboardUtils.copyText("${UrlConfig.getBaseUrl()}i/study/course/" + "${recordViewModel?.lessonInfo?.value?.courseID}/lesson/" + "${recordViewModel?.lessonInfo?.value?.lessonID}")
                ToastUtils.showShort("链接复制成功")
            }
        })
        lessonNeedPayDialog.setButtonOnClickListener(object : LessonNeedPayDialog.ButtonOnClickListener {
            override fun onConfirm() {
                // Uses the lesson stored by playNextLesson, not the current lesson, to build the
                // card shown on the opened web page.
                val lessonInfo =
                    recordViewModel.courseLessonInfo.value?.lessonList?.get(lastLearnLessonIndex)
                val lessonCardInfo: LessonCardInfo =
                    LessonCardInfo()
                lessonCardInfo.cardInfo = LessonCardInfo.CardInfo()
                lessonCardInfo.cardInfo.left = LessonCardInfo.CardInfo.Left()
                lessonCardInfo.cardInfo.right1 = LessonCardInfo.CardInfo.Right1()
                lessonCardInfo.nickName =
                    UserInfo.getInstance().getNickname() + "+\"_\"+" + UserInfo.getInstance()
                        .getMobile()
                lessonCardInfo.cardInfo.left.url =
                    recordViewModel.courseLessonInfo.value?.courseInfo?.picture.toString()
                lessonCardInfo.cardInfo.right1.text =
                    recordViewModel.courseLessonInfo.value?.courseInfo?.title.toString()
                lessonCardInfo.cardInfo.right1.color = "#595959"
                lessonCardInfo.cardInfo.right1.fontSize = 12
                // Only the lesson link inside the card is URL-encoded. The whole card is then
                // serialized with Gson into the otherParams query value.
                lessonCardInfo.cardInfo.url = EncodeUtils.urlEncode(
                    UrlConfig.getBaseUrl()
                        .toString() + "/i/study/course/" + recordViewModel.courseLessonInfo.value?.courseInfo?.id.toString() + "/lesson/" + lessonInfo?.id.toString()
                )
                val url =
                    "https://link.studyapp.example/TUGLQwm?clientId=" + UserInfo.getInstance().encryptedUserID + "&otherParams=" + Gson().toJson(
                        lessonCardInfo
                    ) + "&fromUrl=/page/normalCourse" + "&urlTitle=录播课"
                LiveBridge.bridge
                    .jumpWebViewActivity(this@RecordActivity, url, null, null, null)
            }

            override fun onCancel() {
            }
        })
    }

    // The finished flag is matched as the string "true" and the course id as a string. The
    // resulting list replaces any earlier one.
    fun queryDownLoadFinishByCourseId(courseId: String) {
        val downloadInfoDao: DownLoadInfoDao =
            DaoManager.getInstance().daoSession.downLoadInfoDao
        downLoadInfoList = downloadInfoDao.queryBuilder().where(
            DownLoadInfoDao.Properties.IsDownloadFinish.eq("true"),
            DownLoadInfoDao.Properties.CourseId.eq(courseId)
        ).list()
    }

    // ViewModelProvider scopes both view models to this activity, so repeated calls return the
    // same instances for its lifetime.
    private fun initViewModel() {
        recordViewModel =
            ViewModelProvider(this, BaseViewModelFactory(RecordActivityInitRecordViewModelClosure)).get(
                RecordViewModel::class.java
            )
        settingViewModel =
            ViewModelProvider(this, BaseViewModelFactory(RecordActivityInitSettingViewModelClosure)).get(
                SettingViewModel::class.java
            )
    }

    private fun initData() {
        // Only ROTATION_90 counts as landscape here. Any other rotation, including 270, sets
        // false.
        settingViewModel.isLandscape.value = windowManager.defaultDisplay.rotation == Surface.ROTATION_90
        // Placeholders are set so the listeners can write speed, position and state before any
        // lesson has loaded. getVideoLookInfo replaces videoLookInfo once a lesson arrives.
        recordViewModel.playStateInfo = PlayStateInfo(1)
        recordViewModel.videoLookInfo = VideoLookInfo()
    }

    private fun getVideoLookInfo() {
        // Statistics for the previous lesson stop before the look record is swapped for the new
        // one.
        recordViewModel.stopStatisticsRecordTimer()
        // The record is keyed by user id and the lesson's fileId (0 when no lesson is loaded),
        // plus the constant 1. A missing record is inserted so videoLookInfo is never left at the
        // old lesson's record.
        val videoLookInfo =
            VideoLookInfoUtils.getInstance().queryVideoInfo(
                UserInfo.getInstance().uid.toString(),
                recordViewModel.lessonInfo.value?.fileId ?: 0,
                1
            )
        if (videoLookInfo == null) {
            recordViewModel.videoLookInfo = VideoLookInfoUtils.getInstance()
                .insertStudyRecordQ(
                    UserInfo.getInstance().uid.toString(),
                    recordViewModel.lessonInfo.value?.fileId ?: 0, 1
                )
        } else {
            recordViewModel.videoLookInfo = videoLookInfo
        }
        // The saved speed overrides whatever speed the stored record held.
        recordViewModel.videoLookInfo.setSpeed(CommonSPUtils.getInstance().speed)
    }


    fun initVideoPlayer() {
        // Components are added to the controller before it is attached to the video view at the
        // end.
        mController = StandardVideoController(this)
        mController.setEnableInNormal(true)
        mController.addControlComponent(ErrorView(this))
        prepareView = PrepareView(this)
        mController.addControlComponent(prepareView)
        newCompleteView = NewCompleteView(this)
        mController.addControlComponent(newCompleteView)
        recordTitleView = RecordTitleView(this)
        recordTitleView.share.setOnClickListener {
            showDialogFragment(shareFragment as DialogFragment)
        }
        recordTitleView.subtitle.setOnClickListener {
            // The selected state is the inverse of visibility: selected means captions are hidden.
            if (mVideoView.subtitleView.visibility == View.GONE) {
                mVideoView.subtitleView.visibility = View.VISIBLE
                recordTitleView.subtitle.setSelected(false);
            } else {
                mVideoView.subtitleView.visibility = View.GONE
                recordTitleView.subtitle.setSelected(true);
            }
        }
        mController.addControlComponent(recordTitleView)
        newVodControlView = NewVodControlView(this)
        newVodControlView.setSpeedFormLocal(CommonSPUtils.getInstance().speed)
        mController.addControlComponent(newVodControlView)
        newGestureView = NewGestureView(this)
        mController.addControlComponent(newGestureView)
        mController.setEnableOrientation(true)
        mVideoView.setVideoController(mController)
    }

    // Releases the current player before loading, so each call restarts playback from currentTime
    // seconds. The share button is hidden on every start.
    fun startVideo(url: String, subUrl: String, title: String, currentTime: Int) {
        var realUrl = url
        recordTitleView.setTitle(title)
        recordTitleView.share.visibility = View.GONE
        mVideoView.release()
        //查询缓存表
        if (downLoadInfoList.size > 0) {
            downLoadInfoList.withIndex().forEach { (index, downLoadInfo) ->
                if (downLoadInfo.lessonId == recordViewModel.lessonInfo.value?.lessonID.toString()) {
                    realUrl = "file://" + downLoadInfo.m3u8LocalDirUrl + "/" + downLoadInfo.m3u8FileName
                }
            }
        }
        // The seek position is set before the URL and start, so playback begins at that offset.
        mVideoView.skipPositionWhenPlay(currentTime)
        mVideoView.setUrl(realUrl)
        // An empty caption path hides the caption toggle and attaches no subtitle source.
        if (subUrl.isNotEmpty()) {
            recordTitleView.subtitle.visibility = View.VISIBLE
            mVideoView.setSubtitle(
                baseSubUrl + subUrl, findViewById<SimpleSubtitleView>(
                    R.id.subtitle_view
                ), findViewById<SubtitleView>(R.id.subtitles)
            )
        } else {
            recordTitleView.subtitle.visibility = View.GONE
        }
        mVideoView.start()
    }

    // Picks the first entry after curLessonIndex whose lessonType is "lesson". For example, from
    // index 2 with a non-lesson at 3 and a lesson at 4, it takes 4. If none follows, nothing
    // happens. A lesson that is uncached, not free and in a course with access 0 opens the pay
    // dialog instead and does not move the index.
    private fun playNextLesson() {
        if (isOffLineNetWork()) return
        recordViewModel.courseLessonInfo.value?.lessonList?.withIndex()!!
            .forEach { (index, lesson) ->
                if (index > recordViewModel.curLessonIndex.value!! && lesson.lessonType == "lesson") {
                    if (!lesson.isCache && recordViewModel.courseLessonInfo.value?.access != null && recordViewModel.courseLessonInfo.value?.access == 0 && !lesson.free) {
                        lastLearnLessonIndex = index
                        lessonNeedPayDialog.show()
                        // forEach is inline, so this return leaves playNextLesson itself, not just
                        // the lambda.
                        return
                    }
                    // Updating the index first lets the lessonInfo observer read the new position
                    // when it builds the complete view's lesson pair.
                    recordViewModel.curLessonIndex.value = index
                    getLessonInfo(lesson.id)
                    getCourseWareInfo(lesson.id)
                    return
                }
            }
    }

    // A null or empty payload is replaced by a login action. The JSON is appended raw after the
    // scheme, and ACTION_VIEW lets whichever app component handles that scheme open it.
    private fun goRN(context: Context, json: String?) {
        var json = json
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW //Action查看
        if (TextUtils.isEmpty(json)) {
            json = "{\"action\":\"login\",\"params\":{\"resourceValue\":\"login\"}}"
            ELog.e("{\"action\":\"login\",\"params\":{\"resourceValue\":\"login\"}}")
        }
        val uri: Uri =
            Uri.parse("studyapp://$json") // uri为你要打开的页面的地址
        ELog.e(json)
        intent.data = uri
        context.startActivity(intent)
    }

    // Result handling, including anything that ends the activity after back, lives in the closure
    // given this activity.
    private fun getClockRemind(s: String) {
        CommonEduApiLoader().getCheckRemind(
            s, "2"
        ).subscribe(RecordActivityGetClockRemindClosure(this))
    }

    internal fun checkTaskByResource() {
        val gson = Gson()
        val jsonObject = HashMap<String, String>()
        // The resource id is the current lesson's course id, sent as a string.
        jsonObject["resourceID"] = recordViewModel.lessonInfo.value?.courseID.toString()
        jsonObject["resourceType"] = "2"

        CommonEduApiLoader().checkTaskByResource(
            RequestBody.create(
                "application/json;charset=UTF-8".toMediaTypeOrNull(),
                gson.toJson(jsonObject)
            )
        ).subscribe(RecordActivityCheckTaskByResourceClosure(this))
    }

    // Responses are handled by closures holding this activity, so this call and getCourseWareInfo
    // return at once and take effect asynchronously.
    private fun getLessonInfo(i: Int) {
        CommonEduApiLoader().getLessonInfo(i).subscribe(
            RecordActivityGetLessonInfoClosure(this)
        )
    }


    private fun getCourseWareInfo(i: Int) {
        CommonEduApiLoader().getCourseWareInfo(i).subscribe(
            RecordActivityGetCourseWareInfoClosure(this)
        )
    }

    private fun observeSuccess() {
        recordViewModel.lessonInfo.observe(this, Observer {
            findViewById<RelativeLayout>(R.id.last_learn_layout).visibility =
                View.GONE
            // The look record must be swapped before startVideo so that speed and progress belong
            // to the new lesson.
            getVideoLookInfo()
            when (it.sourceType) {
                "url" -> {
                    JumpToWebView(it.url, it.title)
                }
                "video" -> {
                    startVideo(it.url, it.captionURL, it.title, it.currentTime)
                    // Reads curLessonIndex with !!, so the index must be set before a video lesson
                    // arrives.
                    newCompleteView.curLesson =
                        recordViewModel.courseLessonInfo.value?.lessonList?.get(
                            recordViewModel.curLessonIndex.value!!
                        )
                    // Sets nextLesson to the first later "lesson" entry and leaves the observer
                    // via return@Observer. When there is none, nextLesson keeps its earlier value.
                    recordViewModel.courseLessonInfo.value?.lessonList?.withIndex()!!
                        .forEach { (index, lesson) ->
                            if (index > recordViewModel.curLessonIndex.value!! && lesson.lessonType == "lesson") {
                                newCompleteView.nextLesson = lesson
                                return@Observer
                            }
                        }
                }
                "pdf" -> {
                    JumpToPdfView(it.url, it.title)
                }
                "outUrl" -> {
                    JumpToWebView(it.url, it.title)
                }
                "text" -> {
                    // The text body goes through preferences, and the literal "text" has no http
                    // prefix, so JumpToWebView routes it to LessonWebViewActivity.
                    CommonSPUtils.getInstance().saveLessonInfo(it.content)
                    JumpToWebView("text", it.title)
                }
                else -> {
                    ToastUtils.showShort("无法打开该文件")
                }
            }
        })
        recordViewModel.courseLessonInfo.observe(this, Observer {
            // fromType 1 loads only the requested lessonID, and only if that id is in the course
            // list. Otherwise it loads nothing and skips the last-learn handling.
            if (recordViewModel.fromType == 1) {
                var hasLesson = false;
                for (item in it.lessonList) {
                    if (item.id == recordViewModel.lessonID) {
                        hasLesson = true;
                    }
                }
                if (hasLesson) {
                    getLessonInfo(recordViewModel.lessonID)
                }
                return@Observer
            }
            // With no last-learned lesson, courseware for the first "lesson" entry is fetched and
            // the course cover becomes the player thumbnail. Otherwise the banner offers the last
            // lesson and its courseware is fetched, while lesson info waits for the banner tap.
            if (it.lastLearnLesson.id <= 0) {
                for (item in it.lessonList) {
                    if (item.lessonType == "lesson") {
                        getCourseWareInfo(item.id)
                        break
                    }
                }
                findViewById<RelativeLayout>(R.id.last_learn_layout).visibility =
                    View.GONE
                GlideHelper.loadBitmap(
                    this,
                    it.courseInfo.picture,
                    prepareView.getmThumb(),
                    GlideHelper.getCommonOptions(),
                )
            } else {
                lastLessonId = it.lastLearnLesson.id
                findViewById<TextView>(R.id.lesson_title).text = it.lastLearnLesson.title
                findViewById<RelativeLayout>(R.id.last_learn_layout).visibility =
                    View.VISIBLE
                getCourseWareInfo(lastLessonId)
            }
        })
        recordViewModel.curLessonIndex.observe(this, Observer {
            // Any index change cancels the complete view's timer so that it cannot fire for the
            // old lesson.
            newCompleteView.cancelTimer()
        })
    }

    // jumpParameters is already a JSON string, so it is nested as a string value inside this body,
    // not as an object.
    private fun addRecord(resourceID: Int, jumpParameters: String) {
        val gson = Gson()
        val jsonObject = HashMap<String, Any>()
        jsonObject["resourceID"] = resourceID
        jsonObject["jumpParameters"] = jumpParameters
        jsonObject["studyType"] = 2
        CommonEduApiLoader().addRecord(
            RequestBody.create(
                "application/json;charset=UTF-8".toMediaTypeOrNull(),
                gson.toJson(jsonObject)
            )
        ).subscribe(RecordActivityAddRecordClosure(this))
    }

    // The null check prevents a second timer. The first tick comes after 1 s and then every 5 s.
    // TimerTask runs off the main thread, so the LiveData write is posted with runOnUiThread.
    // Progress is whole seconds, so 9800 ms gives 9.
    private fun startUpdatePlayerProgress() {
        if (timer == null) {
            timer = Timer()
            timer!!.schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread {
                        recordViewModel.curPlayerProgress.value =
                            (recordViewModel.videoLookInfo.videoPlayeProgress / 1000).toInt()
                    }
                }
            }, 1000, 5000)
        }
    }

    private fun stopUpdatePlayerProgress() {
        if (timer != null) {
            // A cancelled Timer cannot be rescheduled, so the field is cleared and the next start
            // creates a new one.
            timer!!.cancel()
            timer = null
        }
    }

    fun JumpToPdfView(url: String, title: String) {
        val intent =
            Intent(
                this@RecordActivity,
                DocumentLookActivity::class.java
            )
        // The extra keys fileUrl and fileTitle are the same names JumpToWebView puts in its
        // bundle.
        intent.putExtra(
            "fileUrl",
            url
        )
        intent.putExtra(
            "fileTitle",
            title
        )
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    fun JumpToWebView(url: String, title: String) {
        // An empty URL only shows a toast. Any URL starting with http, https included, goes
        // through the bridge's web activity. Anything else is bundled under the key "bundle" for
        // LessonWebViewActivity.
        if (url.isEmpty()) {
            ToastUtils.showShort("链接地址为空！")
            return
        }
        if (url.startsWith("http")) {
            //调用web页
            LiveBridge.bridge
                .jumpWebActivity(this@RecordActivity, url, 0)
        } else {
            val bundle = Bundle()
            bundle.putString(
                "fileUrl",
                url
            )
            bundle.putString(
                "fileTitle",
                title
            )
            JumpUtils.goNext(
                this@RecordActivity,
                LessonWebViewActivity::class.java,
                "bundle",
                bundle,
                false
            )
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }


    fun isOffLineNetWork(): Boolean {
        // Offline means the network type is reported as 0 or 1. The type is queried twice.
        return (PlayerUtils.getNetworkType(this) == 0 || PlayerUtils
            .getNetworkType(this) == 1)
    }

    override fun requestLayout(isLandscape: Boolean) {
        super.requestLayout(isLandscape)
        val recordTopLayout = findViewById<FrameLayout>(R.id.record_top_layout)
        val layoutParams = recordTopLayout.layoutParams
        // Landscape lets the player container fill the screen, and portrait fixes its height at
        // 234 dp.
        if (isLandscape) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = SizeUtils.dp2px(234f)
        }
        recordTopLayout.layoutParams = layoutParams
    }

    override fun onPause() {
        super.onPause()
        // Playback pauses on leaving the foreground unless the background-video preference is on.
        if (!CommonSPUtils.getInstance().backgroundVideo) {
            mVideoView.pause()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Player teardown, then the progress timer, complete view timer and statistics timer are
        // stopped, so no callback keeps running after the screen is gone.
        mVideoView.onDestroy()
        mVideoView.release()
        stopUpdatePlayerProgress()
        newCompleteView.cancelTimer()
        recordViewModel.stopStatisticsRecordTimer()
    }
}
