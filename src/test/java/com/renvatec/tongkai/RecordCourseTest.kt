package com.renvatec.tongkai

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.EncryptUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrira.module_main.HomeActivity
import com.garrira.module_main.ui.home.HomeFragment
import com.garrira.module_main.ui.webview.WebViewActivity
import com.ixrovia.common.utils.CommonSPUtils
import com.videoplayer.player.VideoView
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.activity.DocumentLookActivity
import com.zalnotec.bjy_livemodule.activity.RecordActivity
import com.zalnotec.bjy_livemodule.fragment.RecordCoursewareFragment
import com.zalnotec.bjy_livemodule.fragment.RecordDirectoryFragment
import com.zalnotec.bjy_livemodule.fragment.RoomDecorateFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The recorded-course player, reached by tapping a lesson on the Home tab (logged in). */
@RunWith(RobolectricTestRunner::class)
class RecordCourseTest {

    @Before
    fun setUp() = TestApp.reset()

    /** Taps the Home tab's first free lesson (course 1, lesson 101) and opens the RecordActivity the bridge started. */
    private fun tapHomeLesson(): RecordActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        lateinit var fragment: HomeFragment
        TestApp.waitUntil("home lessons") {
            home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()?.also { fragment = it }
                ?.let { (it.binding.mRecyclerView.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() } == true
        }
        val lessons = fragment.binding.mRecyclerView.adapter as BaseQuickAdapter<*, *>
        lessons.getOnItemClickListener()!!.onItemClick(lessons, fragment.binding.mRecyclerView, 0)
        val intent: Intent = shadowOf(home).nextStartedActivity
        assertEquals(RecordActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(RecordActivity::class.java, intent).setup().get()
        TestApp.waitUntil("lesson playing") { activity.video.isPlaying }
        return activity
    }

    private val RecordActivity.video: VideoView get() = findViewById(R.id.mVideoView)

    private fun videoUrl(lesson: Int, suffix: String = "") = TestApp.backend.baseUrl() + "files/video$lesson$suffix.m3u8"

    /** Clicks the player control labelled [text]. */
    private fun RecordActivity.clickControl(text: String) {
        fun find(v: View): View? = if (v is TextView && v.text == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(video)!!.performClick()
    }

    private inline fun <reified F : Fragment> RecordActivity.tab(): F =
        supportFragmentManager.fragments.filterIsInstance<RoomDecorateFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<F>().single()

    /** Taps the lesson at [index] of the directory (chapters count as rows). */
    private fun RecordActivity.tapDirectory(index: Int) {
        val list = tab<RecordDirectoryFragment>().requireView().findViewById<RecyclerView>(R.id.directory_recycler)
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        TestApp.waitUntil("directory loaded") { adapter.data.size == 8 }
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list, index)
    }

    @Test
    fun tappedLessonPlaysWithSpeedDefinitionSubtitlesAndNext() {
        TestApp.login()
        val activity = tapHomeLesson()
        assertEquals(videoUrl(101), activity.video.url)
        assertTrue(activity.video.subtitleUrl!!.endsWith("caption/101.srt"))

        activity.clickControl("1.5X")
        assertEquals(1.5f, activity.video.speed)
        assertEquals(1.5f, CommonSPUtils.getInstance().speed)
        activity.clickControl("高清")
        assertEquals(videoUrl(101, "_sd"), activity.video.url)
        activity.clickControl("字幕")
        assertEquals(View.GONE, activity.video.subtitleView.visibility)

        activity.clickControl("下一节")
        TestApp.waitUntil("next lesson playing") { activity.video.url == videoUrl(102) && activity.video.isPlaying }
    }

    @Test
    fun directoryLoadsATappedLessonAndAPaidOneAsksToBuy() {
        TestApp.login("13800000002", "abc12345") // owns no lesson of course 1
        val activity = tapHomeLesson()
        activity.tapDirectory(3) // 第三讲, free
        TestApp.waitUntil("lesson 103 playing") { activity.video.url == videoUrl(103) && activity.video.isPlaying }

        activity.tapDirectory(2) // 第二讲, paid
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(com.ixrovia.common.R.id.tv_confirm).performClick()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertTrue(web.getStringExtra("Url")!!.startsWith("https://app.example/TUGLQwm?clientId="))
    }

    @Test
    fun coursewareAndPdfLessonsAreDownloadedIntoTheCache() {
        TestApp.login()
        val activity = tapHomeLesson()
        activity.tapDirectory(3) // 第三讲 has a courseware PDF
        val ware = TestApp.backend.baseUrl() + "files/ware103.pdf"
        val cached = File(activity.cacheDir, EncryptUtils.encryptMD5ToString(ware) + ".pdf")
        TestApp.waitUntil("courseware cached") { cached.length() > 0 }
        assertTrue(cached.readText().startsWith("%PDF"))
        activity.tab<RecordCoursewareFragment>()

        activity.tapDirectory(7) // 真题汇编, a PDF lesson
        lateinit var intent: Intent
        TestApp.waitUntil("PDF lesson opened") { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        assertEquals(DocumentLookActivity::class.java.name, intent.component!!.className)
        val doc = Robolectric.buildActivity(DocumentLookActivity::class.java, intent).setup().get()
        TestApp.waitUntil("PDF lesson cached") { File(doc.cacheDir, "exam106.pdf").length() > 0 }
    }
}
