/*
 * Robolectric tests of the recorded-course player, reached the way a user reaches it: log in, open
 * HomeActivity, tap the first home lesson, then run the RecordActivity it started. Each controller
 * is kept in opened, so tearDown closes every player a test made. Helpers find player controls by
 * label, fragments under RoomDecorateFragment, and the eight-row directory, and they call the
 * backend with the saved token. The tests cover playback settings, paid and free lessons, cached
 * PDFs, questions and answers, text and web lessons, clock-in, saved watch progress, a database
 * upgrade and the WeChat bridges.
 */
package com.renvatec.tongkai

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.EncryptUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrira.module_main.HomeActivity
import com.garrira.module_main.MainBridge
import com.garrira.module_main.ui.home.HomeFragment
import com.garrira.module_main.ui.webview.WebViewActivity
import cn.cyvelor.greendao.gen.DaoMaster
import com.google.gson.Gson
import com.ixrovia.common.UserInfo
import com.ixrovia.common.entity.LessonCommentInfo
import com.ixrovia.common.greenDao.base.DaoManager
import com.ixrovia.common.greenDao.base.MySQLiteOpenHelper
import com.ixrovia.common.greenDao.entity.DownLoadInfo
import com.ixrovia.common.greenDao.entity.VideoLookInfo
import com.ixrovia.common.greenDao.utils.VideoLookInfoUtils
import com.ixrovia.common.utils.CommonSPUtils
import com.renvatec.tongkai.util.WeChatShareUtils
import com.renvatec.tongkai.wxapi.WXEntryActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.videoplayer.player.VideoView
import com.zalnotec.bjy_livemodule.LiveBridge
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.activity.DocumentLookActivity
import com.zalnotec.bjy_livemodule.activity.LessonWebViewActivity
import com.zalnotec.bjy_livemodule.activity.RecordActivity
import com.zalnotec.bjy_livemodule.fragment.RecordCoursewareFragment
import com.zalnotec.bjy_livemodule.fragment.RecordDirectoryFragment
import com.zalnotec.bjy_livemodule.fragment.RecordQaFragment
import com.zalnotec.bjy_livemodule.fragment.RoomDecorateFragment
import java.io.File
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.Locale
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The recorded-course player, reached by tapping a lesson on the Home tab (logged in). */
@RunWith(RobolectricTestRunner::class)
class RecordCourseTest {

    /**
     * Every RecordActivity built by tapHomeLesson is added here, including a second one opened in
     * the same test.
     */
    private val opened = mutableListOf<ActivityController<RecordActivity>>()

    @Before
    fun setUp() = TestApp.reset()

    /** Closes the players, which stops their watch-time timers. */
    @After
    fun tearDown() = opened.forEach { it.pause().stop().destroy() }

    /** Logs in and keeps the user's profile, as the app does once the My tab has loaded it. */
    private fun login(mobile: String = "13800000001", password: String = "123456") {
        // Keeps the token for later get calls, then loads the profile from users/info's result
        // into UserInfo.
        token = TestApp.login(mobile, password)
        UserInfo.getInstance().reSetUserInfo(Gson().fromJson(get("api/v1/users/info", token).getJSONObject("result").toString(), UserInfo::class.java), true)
    }

    private var token = ""

    /**
     * Sends the token in an X-Token header, by default the one from the last login, and parses the
     * whole body as JSON. use closes the response.
     */
    private fun get(path: String, token: String = this.token): JSONObject {
        val request = Request.Builder().url(TestApp.backend.baseUrl() + path).header("X-Token", token).build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    /** Taps the Home tab's first free lesson (course 1, lesson 101) and opens the RecordActivity the bridge started. */
    private fun tapHomeLesson(): RecordActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        lateinit var fragment: HomeFragment
        TestApp.waitUntil("home lessons") {
            // also keeps the HomeFragment that was found. The == true comparison treats a fragment
            // that is not there yet as not ready.
            home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()?.also { fragment = it }
                ?.let { (it.binding.mRecyclerView.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() } == true
        }
        val lessons = fragment.binding.mRecyclerView.adapter as BaseQuickAdapter<*, *>
        // Triggers the adapter's click listener for row 0 directly, without a touch.
        lessons.getOnItemClickListener()!!.onItemClick(lessons, fragment.binding.mRecyclerView, 0)
        val intent: Intent = shadowOf(home).nextStartedActivity
        // The home click must start RecordActivity and nothing else.
        assertEquals(RecordActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(RecordActivity::class.java, intent).also { opened.add(it) }.setup().get()
        // Returns only once the video is playing, so callers can read its URL and position right
        // away.
        TestApp.waitUntil("lesson playing") { activity.video.isPlaying }
        return activity
    }

    private val RecordActivity.video: VideoView get() = findViewById(R.id.mVideoView)

    /**
     * For example, videoUrl(101, "_sd") is the base URL followed by files/video101_sd.m3u8.
     */
    private fun videoUrl(lesson: Int, suffix: String = "") = TestApp.backend.baseUrl() + "files/video$lesson$suffix.m3u8"

    /** Clicks the player control labelled [text]. */
    private fun RecordActivity.clickControl(text: String) {
        // Searches depth-first from the video view for the first TextView whose text equals the
        // label. The !! below fails the test if no control has that label.
        fun find(v: View): View? = if (v is TextView && v.text == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(video)!!.performClick()
    }

    /**
     * single() fails if there is not exactly one RoomDecorateFragment, or not exactly one child
     * fragment of type F.
     */
    private inline fun <reified F : Fragment> RecordActivity.tab(): F =
        supportFragmentManager.fragments.filterIsInstance<RoomDecorateFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<F>().single()

    /** The directory's list once its eight rows (chapters count as rows) are loaded. */
    private fun RecordActivity.directory(): RecyclerView {
        val list = tab<RecordDirectoryFragment>().requireView().findViewById<RecyclerView>(R.id.directory_recycler)
        // Chapter rows count toward the eight, so directory indexes include them.
        TestApp.waitUntil("directory loaded") { (list.adapter as BaseQuickAdapter<*, *>).data.size == 8 }
        return list
    }

    /** Taps the lesson at [index] of the directory. */
    private fun RecordActivity.tapDirectory(index: Int) {
        val list = directory()
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        // index is an adapter position, chapters included, not a lesson number.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list, index)
    }

    @Test
    fun tappedLessonPlaysWithSpeedDefinitionSubtitlesAndNext() {
        login()
        val activity = tapHomeLesson()
        assertEquals(videoUrl(101), activity.video.url)
        // The subtitle URL ends with the lesson's caption file.
        assertTrue(activity.video.subtitleUrl!!.endsWith("caption/101.srt"))

        activity.clickControl("1.5X")
        assertEquals(1.5f, activity.video.speed)
        // The chosen speed is also stored in CommonSPUtils, so a later player starts at it.
        assertEquals(1.5f, CommonSPUtils.getInstance().speed)
        activity.clickControl("高清")
        // Choosing this definition switches to the lesson's "_sd" stream.
        assertEquals(videoUrl(101, "_sd"), activity.video.url)
        activity.clickControl("字幕")
        // The subtitle control hides the subtitle view.
        assertEquals(View.GONE, activity.video.subtitleView.visibility)

        activity.clickControl("下一节")
        // The next-lesson control moves from 101 to 102 and plays it.
        TestApp.waitUntil("next lesson playing") { activity.video.url == videoUrl(102) && activity.video.isPlaying }
    }

    @Test
    fun directoryLoadsATappedLessonAndAPaidOneAsksToBuy() {
        login("13800000002", "abc12345") // owns no lesson of course 1
        val activity = tapHomeLesson()
        activity.tapDirectory(3) // 第三讲, free
        TestApp.waitUntil("lesson 103 playing") { activity.video.url == videoUrl(103) && activity.video.isPlaying }

        // A paid lesson that the user does not own shows a dialog instead of playing. Confirming
        // opens WebViewActivity on the purchase page.
        activity.tapDirectory(2) // 第二讲, paid
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(com.ixrovia.common.R.id.tv_confirm).performClick()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertTrue(web.getStringExtra("Url")!!.startsWith("https://app.example/TUGLQwm?clientId=7b2c44d51002"))
    }

    @Test
    fun directoryHeaderShowsStudyProgressWhereTheDecimalSeparatorIsAComma() {
        val locale = Locale.getDefault()
        // Germany uses a comma as the decimal separator, yet the header must still show "0.0%".
        // The finally block restores the default locale for later tests.
        Locale.setDefault(Locale.GERMANY)
        try {
            login()
            val header = (tapHomeLesson().directory().adapter as BaseQuickAdapter<*, *>).headerLayout!!
            assertEquals("必学课 0.0%丨选学课 0.0%", header.findViewById<TextView>(R.id.course_type).text.toString())
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun coursewareAndPdfLessonsAreDownloadedIntoTheCache() {
        login()
        val activity = tapHomeLesson()
        activity.tapDirectory(3) // 第三讲 has a courseware PDF
        val ware = TestApp.backend.baseUrl() + "files/ware103.pdf"
        // The cache name is the MD5 hex of the courseware URL plus ".pdf".
        val cached = File(activity.cacheDir, EncryptUtils.encryptMD5ToString(ware) + ".pdf")
        TestApp.waitUntil("courseware cached") { cached.length() > 0 }
        assertTrue(cached.readText().startsWith("%PDF"))
        // Only checks that exactly one courseware tab exists.
        activity.tab<RecordCoursewareFragment>()

        activity.tapDirectory(7) // 真题汇编, a PDF lesson
        lateinit var intent: Intent
        TestApp.waitUntil("PDF lesson opened") { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        assertEquals(DocumentLookActivity::class.java.name, intent.component!!.className)
        val doc = Robolectric.buildActivity(DocumentLookActivity::class.java, intent).setup().get()
        // The PDF lesson viewer caches its file under its own name, not an MD5 name.
        TestApp.waitUntil("PDF lesson cached") { File(doc.cacheDir, "exam106.pdf").length() > 0 }
    }

    /** Drags across the refresh layout by [dy] pixels (down: refresh, up: load more). */
    private fun SmartRefreshLayout.drag(dy: Float) {
        val t = SystemClock.uptimeMillis()
        // All three events share the down time t and move only vertically from y 200. For example,
        // dy -300 ends at y -100, an upward drag.
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 200f, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10f, 200f + dy, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10f, 200f + dy, 0))
    }

    @Test
    fun questionsAndAnswersPageCommentReplyLikeAndDislike() {
        login()
        val qa = tapHomeLesson().tab<RecordQaFragment>().requireView()
        val list = qa.findViewById<RecyclerView>(R.id.mRecyclerView)
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as BaseQuickAdapter<LessonCommentInfo, *>
        val refresh = qa.findViewById<SmartRefreshLayout>(R.id.smart_refresh)
        // The first page holds ten comments. Scrolling to the last row before dragging up makes
        // the drag load more instead of moving the list.
        TestApp.waitUntil("first page") { adapter.data.size == 10 }
        TestApp.waitUntil("scrolled to the end") { list.scrollToPosition(adapter.itemCount - 1); !list.canScrollVertically(1) }
        refresh.drag(-300f)
        TestApp.waitUntil("second page") { adapter.data.size == 11 }

        val edit = qa.findViewById<EditText>(R.id.commentEditText)
        val submit = qa.findViewById<View>(R.id.submit)
        submit.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // After the looper idles, the list is unchanged, so an empty submit neither posts nor
        // reloads.
        assertEquals(11, adapter.data.size) // caught by the screen: nothing posted, no reload
        edit.setText("第一讲听完了")
        submit.performClick()
        TestApp.waitUntil("comment posted") { adapter.data.firstOrNull()?.content == "第一讲听完了" }
        // This id is larger than Int's maximum of 2147483647, so only a Long holds it.
        assertEquals(80508225495618606L, adapter.data[0].id) // the backend's ids outgrow int

        // Builds a bare View with the given id and calls the item-child listener at that position,
        // as a click on that child of the row would.
        fun child(id: Int, position: Int) =
            adapter.getOnItemChildClickListener()!!.onItemChildClick(adapter, View(qa.context).apply { this.id = id }, position)
        child(R.id.ll_like, 1)
        TestApp.waitUntil("comment liked") { adapter.data[1].like == 1 }
        // Clicking a comment's reply area makes the next submit a reply to row 0, not a new
        // comment.
        child(R.id.ll_comment, 0)
        edit.setText("同学加油")
        submit.performClick()
        TestApp.waitUntil("reply shown") { adapter.data[0].children.any { it.content == "同学加油" } }

        qa.findViewById<View>(R.id.unlikeLesson).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val tips = dialog.findViewById<RecyclerView>(com.ixrovia.common.R.id.mRecyclerView).adapter as BaseQuickAdapter<*, *>
        // The dislike dialog offers three reason tips. The first is chosen and a reason is typed.
        assertEquals(3, tips.data.size)
        tips.getOnItemClickListener()!!.onItemClick(tips, View(qa.context), 0)
        dialog.findViewById<EditText>(com.ixrovia.common.R.id.editText).setText("语速太快")
        dialog.findViewById<View>(com.ixrovia.common.R.id.tv_confirm).performClick()
        TestApp.waitUntil("dislike counted") { qa.findViewById<TextView>(R.id.unlikeNum).text == "1" }

        // Dragging down reloads the first page. The like and the reply must come back from the
        // backend, not only from the local list.
        refresh.drag(300f) // reload from the backend
        TestApp.waitUntil("reloaded") { adapter.data.size == 10 && !refresh.isRefreshing }
        assertEquals(1, adapter.data[1].like)
        assertTrue(adapter.data[0].children.any { it.content == "同学加油" })
    }

    /** Waits for the next activity [activity] starts. */
    private fun RecordActivity.nextStarted(): Intent {
        lateinit var intent: Intent
        // Keeps polling because the activity may start after some delay. Each read removes the
        // intent it returns.
        TestApp.waitUntil("activity started") { shadowOf(this).nextStartedActivity?.also { intent = it } != null }
        return intent
    }

    @Test
    fun textLessonOpensItsHtml() {
        login()
        val activity = tapHomeLesson()
        activity.tapDirectory(5) // 案例讲义, a text lesson
        val intent = activity.nextStarted()
        assertEquals(LessonWebViewActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(LessonWebViewActivity::class.java, intent).setup().get()
        assertEquals("案例讲义", page.findViewById<TextView>(R.id.mTitle).text)
        // The lesson body is loaded with loadDataWithBaseURL, so the test reads the HTML passed in
        // that call.
        val html = shadowOf(page.findViewById<WebView>(R.id.mWebView)).lastLoadDataWithBaseURL.data
        assertTrue(html.contains("<h3>案例讲义</h3><p>某办公楼工程"))
    }

    @Test
    fun backAddsTheStudyRecordAndClocksIn() {
        login()
        val activity = tapHomeLesson()
        activity.clickControl("返回")
        lateinit var dialog: android.app.Dialog
        // Back asks about clocking in before leaving. Confirming finishes the activity.
        TestApp.waitUntil("clock-in asked") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.also { dialog = it } != null }
        dialog.findViewById<View>(com.ixrovia.common.R.id.tv_confirm).performClick()
        TestApp.waitUntil("finished after clocking in") { activity.isFinishing }
        val recent = get("api/v1/users/course/getRecentStudy/p/1").getJSONObject("result").getJSONArray("list").getJSONObject(0)
        // The study record names 101 as the last lesson learned, and afterward the backend no
        // longer asks for a study-plan reminder.
        assertEquals(101, recent.getInt("LastLearnLesson"))
        assertFalse(get("api/v1/edu/studyPlan/getCheckRemind?resourceID=1&resourceType=2").getJSONObject("result").getBoolean("needRemind"))
    }

    @Test
    fun watchProgressIsKeptUploadedAndResumedAndADownloadPlaysLocally() {
        login()
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "m3u8/101").apply { mkdirs() }
        // A finished download row for lesson 101 makes the player use the local m3u8 in dir
        // instead of the network stream.
        DaoManager.getInstance().daoSession.downLoadInfoDao.insert(DownLoadInfo().apply {
            lessonId = "101"; courseId = "1"; isDownloadFinish = true; m3u8LocalDirUrl = dir.path; m3u8FileName = "index.m3u8"
        })
        val activity = tapHomeLesson()
        assertEquals("file://${dir.path}/index.m3u8", activity.video.url)
        // Idling the main looper for 3 seconds advances playback. The sleep lets the watch-time
        // timer, which runs on its own thread, tick.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        Thread.sleep(1500) // the watch-time timer counts on its own thread
        activity.video.pause()
        // Position in milliseconds. The upload stores whole seconds, so 3400 becomes 3.
        val reached = activity.video.currentPosition // 3 s at the saved speed
        TestApp.waitUntil("watch time uploaded") {
            get("api/v1/edu/lesson/101/info").getJSONObject("result")
                .let { it.getInt("currentTime") == (reached / 1000).toInt() && it.getInt("learnTime") > 0 }
        }
        val uid = UserInfo.getInstance().uid.toString()
        TestApp.waitUntil("progress stored by greenDAO") {
            // Clearing the session drops cached entities, so the query reads the stored row.
            DaoManager.getInstance().daoSession.clear() // read the row, not the cached entity
            VideoLookInfoUtils.getInstance().queryVideoInfo(uid, 101, 1)?.videoPlayeProgress == reached.toFloat()
        }

        val again = tapHomeLesson()
        // Resuming starts at least at the whole seconds reached. For example, 3400 resumes at 3000
        // or later.
        assertTrue(again.video.currentPosition >= reached / 1000 * 1000)
    }

    @Test
    fun watchProgressOutlivesADatabaseUpgrade() {
        fun open() = DaoMaster(MySQLiteOpenHelper(RuntimeEnvironment.getApplication(), "upgrade.db", null).writableDb)
        // Writes a row, then lowers user_version to one below SCHEMA_VERSION, so the next open
        // runs the helper's upgrade.
        open().apply { newSession().videoLookInfoDao.insert(VideoLookInfo(null, "1001", 101, 0f, 1, 1f, 300f)) }
            .database.apply { execSQL("PRAGMA user_version = ${DaoMaster.SCHEMA_VERSION - 1}"); close() }
        // The row survives the upgrade with its progress of 300.
        assertEquals(300f, open().newSession().videoLookInfoDao.loadAll().single().videoPlayeProgress)
    }

    @Test
    fun bridgesOpenWebPagesAndHandWeChatToItsSdk() {
        login()
        val activity = tapHomeLesson()
        activity.tapDirectory(6) // 规范原文, a web lesson
        val web = activity.nextStarted()
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // A web lesson opens WebViewActivity with the lesson's page URL as its Url extra.
        assertEquals("https://example.com/norm/105", web.getStringExtra("Url"))

        LiveBridge.bridge.shareWeChatFriend(activity, "二建建筑实务精讲", "我正在学习", "https://example.com/share")
        MainBridge.bridge.openMiniProgram("gh_0000000000", "pages/index", 0)
        // After the share and mini-program calls, WXEntryActivity.wxHandleType holds 2.
        assertEquals(2, WXEntryActivity.wxHandleType)
        assertFalse(WeChatShareUtils.instance().isWxAppInstall) // the SDK's answer: no WeChat on this machine
    }
}
